/*
 * The table of a data segment: a "B" column of memory-read breakpoints, then the address, label,
 * value and comment of each .long line. The value is shown in decimal, signed or, once Exact is
 * chosen, unsigned; label, value and comment are edited in place as undoable edits.
 */
package ui.gui;

import javax.swing.JComponent;

import unnamed.DataSegment;

class DataPanel extends TablePanel {
	final MainWindow owner;
	final DataSegment segment;
	final MemoryView view;
	
	DataPanel(MainWindow owner, DataSegment segment, MemoryView view) {
		super("Data", InstructionPanel.listingModel(owner, segment, "Value"), owner.statusBar,
				InstructionPanel.listingColumns(owner, new ViewTextField(11, 4, owner.owner.monoFont, null,
						owner.owner.themeA, new RadixNumberFormat(Integer.class, "%d", 10))));
		this.owner = owner;
		this.segment = segment;
		this.view = view;
		
		table.addUndoListener(owner.undoManager);
	}
	
	void setRowCount(int rows) {
		((MemoryTableModel)table.getModel()).setRowCount(rows);
		updateSize();
	}
	
	JComponent getContentComponent() {
		return table;
	}
}
