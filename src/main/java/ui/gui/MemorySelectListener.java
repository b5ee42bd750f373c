/*
 * Turns column-1 read and write cell events into MEMORY dispatches on the trace
 * view, passing the view's table as the command.
 */
package ui.gui;

/**
	 * Implements a cell listener for data memory views that passes select events on to the trace view
	 */
class MemorySelectListener implements CellEventListener {	
	final MainWindow owner;
	final MemoryView view;
	
	MemorySelectListener(MemoryView view, MainWindow owner) {
		this.view = view; this.owner = owner;
	}
	@Override
	public void onCellEvent(AccessType type, int index, int col, int interval) {
		if((col == 1) &&
			(RowModel.fromOperation(type) != RowModel.CONTROL_FLOW)) {
			// dispatch trace events to the trace view
			view.owner.animation.dispatch(
					CellKind.MEMORY, 
					RowModel.fromOperation(type), 
					view.table, 
					0, index, col, interval);
		}
	}
}
