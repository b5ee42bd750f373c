/*
 * Registers an instruction panel's table row with the trace view when a control-flow cell in
 * column 1 fires, and on first use finds the ScrollColumn of the split view that holds the panel,
 * caching it in row.column.
 */
package ui.gui;

import java.util.ArrayList;

class FlowSelectListener implements CellEventListener {

	final MainWindow owner;
	final InstructionPanel row;
	
	FlowSelectListener(InstructionPanel row, MainWindow owner) {
		this.row = row;
		this.owner = owner;
	}

	@Override
	public void onCellEvent(AccessType type, int index, int col, int interval) {
		if((col == 1) && (RowModel.fromOperation(type) == RowModel.CONTROL_FLOW)) {
			// The search runs only while row.column is unset; if both columns held the panel, the
			// bottom one would win because it is scanned last.
			if(row.column == null) {
				// search for the ScrollColumn this panel is part of
				ColumnSplitPane component = row.owner.centerPanel.bottomPanel.instructionPane;
				ArrayList<ScrollColumn> components = new ArrayList<ScrollColumn>();
				components.add((ScrollColumn)component.getTopComponent());
				components.add((ScrollColumn)component.getBottomComponent());
				for(ScrollColumn scrollColumn : components) {
					for(CodeRow r : scrollColumn.rows) {
						if(r.content == row) {
							row.column = scrollColumn;
						}
					}
				}
			}
			assert row.column != null;
			// While loading or stepping, the column is also marked for the next cache flush before its
			// cell is registered.
			if(row.owner.loading || row.owner.animation.stepping) {
				row.owner.animation.cacheComponent(row.column);
			}
			row.owner.animation.register(row.column, row.table, index);
		}
	}
}
