/*
 * Turns read and write cell events of the register table into REGISTER dispatches on the trace
 * view, as MemorySelectListener does for the data memory views.
 */
package ui.gui;

class RegisterSelectListener implements CellEventListener {
	final MainWindow owner;
	final AssemblyTable table;
	
	RegisterSelectListener(AssemblyTable table, MainWindow owner) {
		this.table = table; this.owner = owner;
	}
	@Override
	public void onCellEvent(AccessType type, int index, int col, int interval) {
		// Column 0 holds the register name, the event's first column its value.
		if((col >= 1) &&
			(RowModel.fromOperation(type) != RowModel.CONTROL_FLOW)) {
			owner.animation.dispatch(
					CellKind.REGISTER, 
					RowModel.fromOperation(type), 
					table, 
					0, index, col, interval);
		}
	}
}
