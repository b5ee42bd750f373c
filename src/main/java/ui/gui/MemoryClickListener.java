/*
 * Opens the memory segment holding the address of the selected row when an instruction memory view
 * is double-clicked while its address column is selected.
 */
package ui.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
	 * Handles double clicks on the address column of an instruction memory view
	 */
	class MemoryClickListener extends MouseAdapter {
		final MainWindow owner;
		final MemoryView view;
		
		MemoryClickListener(MemoryView view, MainWindow owner) {
			this.view = view; this.owner = owner;
		}
		@Override
		public void mousePressed(MouseEvent event) {
			// double click on the address column
			if(event.getClickCount() == 2 && this.view.table.getSelectedColumn() == 0) {
				// The test reads the table's selected column, not the clicked point; the center
				// panel is reset before the simulator shows the segment.
				view.owner.centerPanel.reset(true);
				// show the segment at the selected address
				view.owner.owner.machine.showSegment(view.owner.owner.machine.memory.segmentAt(
						((Integer)view.table.getValueAt(view.table.getSelectedRow(), 0))));
			}
		}
	}
