/*
 * Shows one check-box column beside a Listing, where each row reports whether the machine has a
 * BREAK breakpoint at that row's entry address, and editing the cell sets it on the machine. Reads
 * and writes go straight to the machine, so nothing is cached here. The model observes the machine
 * and turns each write event into events on column 0 of this table. insertRow and removeRow change
 * no data; they only fire events so that breakpoint marks whose rows shifted get redrawn.
 */
package ui.gui;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import ui.AccessKind;
import ui.Attribute;
import unnamed.BaseTableModel;
import unnamed.Cell;
import unnamed.EditMode;
import unnamed.EventType;
import unnamed.Listing;
import unnamed.ModelEvent;

class BreakpointTableModel extends BaseTableModel implements Observer {
	AccessKind kind;
	Listing model;
	final MainWindow owner;
	
	BreakpointTableModel(MainWindow owner, Listing model) {
		super();
		this.owner = owner;
		this.model = model;
		// The access kind is fixed here from the listing's mode: instruction listings check
		// instruction breakpoints and any other mode checks memory-read ones.
		kind = model.getEditMode() == EditMode.INSTRUCTIONS
				? AccessKind.INSTRUCTION
				: AccessKind.MEMORY_READ;
		// Registering as an observer is what makes update run whenever the machine reports a
		// change.
		owner.settings.machine.addObserver(this);
	}
	
    // rows after the inserted one moved down; refresh the shifted breakpoint marks
    @Override
    public boolean insertRow(int row) {
    	// For example, inserting at row 3 of 6 rows checks rows 4 and 5, and a mark at row 4 fires
    	// an event on rows 3 and 4, so both its old and new positions repaint.
    	for (int i = row + 1; i < model.getRowCount(); i++) {
    		if (owner.settings.machine.hasBreakpoint(
    				Attribute.BREAK,
    				kind,
    				model.getEntry(i).getAddress())) {
    		
    			fireModelEvent(new ModelEvent(EventType.WRITE_BY_USER,
    					Arrays.asList(new Cell[] { new Cell(i - 1, 0), new Cell(i, 0) })));
    		}
    	}
        return true;
    }
    
    // rows after the removed one moved up; refresh the shifted breakpoint marks
    @Override
    public boolean removeRow(int row) {
    	// For example, removing row 2 of 6 rows checks rows 2 to 4, and a mark at row i fires an
    	// event on rows i and i+1.
    	for (int i = row; i < model.getRowCount() - 1; i++) {
    		if (owner.settings.machine.hasBreakpoint(
    				Attribute.BREAK,
    				kind,
    				model.getEntry(i).getAddress())) {
    		
    			fireModelEvent(new ModelEvent(EventType.WRITE_BY_USER,
    					Arrays.asList(new Cell[] { new Cell(i, 0), new Cell(i + 1, 0) })));
    		}
    	}
        return true;
    }
    
    @Override
    public boolean canInsertRow(int row) {
        return true;
    }
    
    @Override
    public boolean canRemoveRow(int row) {
        return true;
    }

	public void update(Observable o, Object arg) {
		Vector<Cell> cells = new Vector<Cell>();
		ModelEvent event = (ModelEvent) arg;
		
		// Only write events carry cells. Any other event type is still forwarded with its type,
		// but with an empty cell list.
		if (event.getType() == EventType.WRITE
				|| event.getType() == EventType.WRITE_BY_USER) {
			for (Cell ce : event.getCells()) {
				// The column is always 0 because this table has a single column. The row is mapped
				// through the listing with toModelRow.
				cells.add(new Cell(model.toModelRow(ce.row), 0));
			}
		}
		
		fireModelEvent(new ModelEvent(event.getType(), cells));
	}

	@Override
	public Class<?> getColumnClass(int c) {
		return Boolean.class;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int c) {
		return "B";
	}

	@Override
	public int getRowCount() {
		return model.getRowCount();
	}

	@Override
	public Object getValueAt(int r, int c) {
		// This is computed on every call, so a breakpoint changed elsewhere shows up at the next
		// repaint.
		return owner.settings.machine.hasBreakpoint(Attribute.BREAK,
				kind,
				model.getEntry(r).getAddress());
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		return true;
	}

	@Override
	public void setValueAt(Object dat, int r, int c) {
		// The edited value must be a Boolean, otherwise the cast throws ClassCastException. It is
		// passed on for the row's address and this model's access kind.
		owner.settings.machine.setBreakpoint(Attribute.BREAK, kind, model.getEntry(r).getAddress(), (Boolean) dat);
	}
	
}
