/*
 * Stacks CodeRows vertically in a scroll pane that never scrolls horizontally, building the inner
 * panel with the first row and hiding itself when emptied. Its minimum width is kept at a row's
 * minimum width plus the width of the vertical scroll bar.
 */
package ui.gui;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
	 * A scroll pane holding a column of CodeRows
	 * 
	 */
	class ScrollColumn extends JScrollPane {
		/**
		 * The list of CodeRows in this scroll pane
		 */
		ArrayList<CodeRow> rows = new ArrayList<CodeRow>();
		
		final MainWindow owner;
		
		/**
		 * Constructs a ScrollColumn instance
		 * @param owner the MainWindow to which this object belongs
		 */
		ScrollColumn(MainWindow owner) {
			super();
			this.owner = owner;
			this.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			this.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			this.setBorder(null);
		}
		
		/**
		 * Add a row to the column
		 * @param row the component to add to the column
		 */
		public void addRow(CodeRow row) {
			// The first row decides the view: a TableScrollPanel built on that row's table and
			// laid out top to bottom, to which later rows are appended. row.content must be a
			// TablePanel for the cast to succeed.
			if(rows.isEmpty()) {
				// no rows exist yet - the view becomes a new panel holding the first row
				JPanel content = new TableScrollPanel(owner, ((TablePanel)row.content).table);
				content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
				content.add(row);
				setViewportView(content);
				this.getViewport().setBackground(owner.getBackground());
				this.setVisible(true);
			}
			else {
				// add the new row into the existing view
				((JPanel)(this.getViewport()).getView()).add(row);
			}
			this.rows.add(row);
			// Each added row resets the minimum width from its own width plus the scroll bar,
			// keeping the current minimum height.
			setMinimumSize(new Dimension(
					row.getMinimumSize().width + this.getVerticalScrollBar().getWidth(), 
					this.getMinimumSize().height));
		}
		
		@Override
		public void removeAll() {
			// Overridden to drop the whole view and row list rather than the scroll pane's own
			// children, so the next addRow builds a new view.
			this.setViewportView(null);
			this.rows.clear();
			this.setVisible(false);
		}
		
		public void setScale(int size) {
			for(CodeRow c : rows) {
				c.setScale(size);
			}
		}
		
		public void setActive(boolean state) {
			for(CodeRow c : rows) {
				c.setActive(state);
			}
			if(!rows.isEmpty()) {
				// Clearing first makes getMinimumSize compute a height again instead of returning
				// the size set earlier; the width is taken from the first row.
				this.setMinimumSize(null);
				this.setMinimumSize(new Dimension(
						rows.get(0).getMinimumSize().width + this.getVerticalScrollBar().getWidth(), 
						this.getMinimumSize().height));
			}
		}
	}
