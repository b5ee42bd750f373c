/*
 * Lays out a ToolPanel and a SplitView left to right, both top-aligned, and passes edit state and
 * row changes on to both.
 */
package ui.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

 /**
  * A panel holding two panels side by side
	 * 
	 */
	class DoubleRowPanel extends JPanel {
		ToolPanel topPanel;
		SplitView bottomPanel;
		int rowCount = 0;
	
		final MainWindow owner;
		/**
		 * Constructs the DoubleRowPanel
		 * @param owner the MainWindow to which this object belongs
		 */
		DoubleRowPanel(MainWindow owner) {
			super();
			this.owner = owner;
			this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
			topPanel = new ToolPanel(owner);
			bottomPanel = new SplitView(owner);
			// Both children share TOP_ALIGNMENT, so BoxLayout lines up their top edges instead of
			// offsetting them against each other.
			topPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			bottomPanel.setAlignmentY(Component.TOP_ALIGNMENT);
			this.add(topPanel);
			this.add(bottomPanel);
		}
		void setEditable(boolean state) {
			topPanel.setEditable(state);
			bottomPanel.setActive(state);
		}
		/**
		 * add rows to the two components; a decrease is ignored once the count is at -7 or below
		 * @param rows number of rows to add
		 */
		void addRows(int rows) {
			// A negative delta is ignored once rowCount has reached -7 or below, while a positive
			// one always applies: at rowCount -7, addRows(-1) does nothing and addRows(2) gives
			// -5. The children receive the delta, not the running total.
			if((rowCount > -7) || (rows > 0)) {
				rowCount += rows;
				topPanel.addRows(rows);
				bottomPanel.setScale(rows);
			}
		}
		/**
		 * Before a segment is shown (MainWindow.update scrolls its row into view), returns every
		 * code column to its top when top is true.
		 * @param top whether to scroll the code columns back to their first rows
		 */
		void reset(boolean top) {
			if (top) {
				for (CodeRow row : bottomPanel.rows) {
					row.scrollRectToVisible(new java.awt.Rectangle(0, -row.getY(), 1, 1));
				}
			}
		}
		/**
		 * Returns the sum of the widths of the two panels
		 * @return int
		 */
		int getTotalWidth() {
			return topPanel.getPreferredWidth() + bottomPanel.getPreferredWidth();
		}
		/**
		 * Returns the larger of the heights of the two panels
		 * @return int
		 */
		int getMaxHeight() {
			return Math.max(topPanel.getPreferredHeight(), bottomPanel.getPreferredHeight());
		}
	}
