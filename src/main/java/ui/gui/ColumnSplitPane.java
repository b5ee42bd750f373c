/*
 * Holds two ScrollColumns one above the other, hidden until setRows fills them, with the preferred
 * height tied to the top row.
 */
package ui.gui;

import java.awt.Dimension;

import javax.swing.JSplitPane;

/**
	 * A class which holds two top-level scrollable components
	 * 
	 */
	class ColumnSplitPane extends JSplitPane {
		
		final MainWindow owner;
		
		ColumnSplitPane(MainWindow owner) {
			super(JSplitPane.VERTICAL_SPLIT, true, new ScrollColumn(owner), new ScrollColumn(owner));
			this.owner = owner;
			// Resize weight 1.0 gives all extra height to the top column, and a divider placed
			// just past owner.screenHeight starts the bottom column collapsed.
			this.setResizeWeight(1.0D);
			this.setDividerLocation(owner.screenHeight + 1);
			this.setOneTouchExpandable(true);
			this.setVisible(false);
		}
		
		public void setRows(CodeRow top, CodeRow bottom) {
			((ScrollColumn)getTopComponent()).addRow(top);
			((ScrollColumn)getBottomComponent()).addRow(bottom);
			this.setVisible(true);
			// Height follows the top row only; a taller bottom row scrolls within its column.
			this.setPreferredSize(new Dimension(
				this.getPreferredSize().width, 
				top.getPreferredSize().height));
		}
		
		@Override
		public void removeAll() {
			this.setVisible(false);
			((ScrollColumn)getTopComponent()).removeAll();
			((ScrollColumn)getBottomComponent()).removeAll();
		}
		
		public void setScale(int size) {
			((ScrollColumn)getTopComponent()).setScale(size);
			((ScrollColumn)getBottomComponent()).setScale(size);
			// Clearing the preferred size first lets getPreferredSize compute a fresh width for
			// the new scale instead of returning the old fixed value.
			this.setPreferredSize(null);
			this.setPreferredSize(new Dimension(this.getPreferredSize().width, getTopComponent().getPreferredSize().height));
		}
		
		public void setActive(boolean state) {
			((ScrollColumn)getTopComponent()).setActive(state);
			((ScrollColumn)getBottomComponent()).setActive(state);
		}
	}
