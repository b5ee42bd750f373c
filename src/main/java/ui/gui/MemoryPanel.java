/*
 * The processor state in the tool panel, beside the registers: the PC (with the condition codes
 * on Y86), and the current instruction, disassembled from memory at the PC. Both are one-row
 * tables (RegisterRow, LabeledRow) over one ProcessorState, which is read again whenever the
 * window's state changes and whenever the tables are locked or unlocked around an instruction.
 */
package ui.gui;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import ui.Machine;
import unnamed.Cell;
import unnamed.EventType;
import unnamed.ModelEvent;
import unnamed.TableData;

class MemoryPanel extends JPanel implements StateListener {
	final MainWindow owner;
	final ProcessorState state;
	final RegisterRow pcRow;
	final LabeledRow instructionRow;
	
	MemoryPanel(MainWindow owner) {
		super();
		this.owner = owner;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		state = new ProcessorState(owner.owner.machine);
		pcRow = new RegisterRow(owner, 240, state);
		instructionRow = new LabeledRow(owner, "", 240, state);
		pcRow.setAlignmentX(LEFT_ALIGNMENT);
		instructionRow.setAlignmentX(LEFT_ALIGNMENT);
		add(pcRow);
		add(instructionRow);
		owner.stateListeners.add(this);
	}
	
	@Override
	public void refresh() {
		state.refresh();
	}
	
	// The tables are locked before each instruction and unlocked by Reset: read the state again.
	void setEditable(boolean editable) {
		state.refresh();
	}
	
	// zoom by the given number of steps
	void addRows(int delta) {
		pcRow.setDisplayedRows(delta);
		instructionRow.setDisplayedRows(delta);
	}
	
	/**
	 * One row: the PC (Integer), the current instruction (String) and the PC as text with the
	 * condition codes where the engine has them (String).
	 */
	static class ProcessorState extends TableData {
		final Machine machine;
		final Object[] values = { 0, "", "" };
		
		ProcessorState(Machine machine) {
			this.machine = machine;
			refresh();
		}
		
		// Reads the state again and tells the observers of the values that changed.
		void refresh() {
			int pc = machine.getPc();
			String instruction = machine.instructionSet.disassemble(machine.memory, pc);
			String text = String.format("PC  0x%08x", pc);
			if (machine.architecture.startsWith("y86")) {
				int flags = machine.processor.getFlags();
				text += String.format("   ZF %d  SF %d  OF %d",
						(flags >> 8) & 1, (flags >> 4) & 1, flags & 1);
			}
			Object[] next = { pc, instruction == null ? "" : instruction, text };
			java.util.List<Cell> changed = new java.util.ArrayList<Cell>();
			for (int c = 0; c < values.length; c++) {
				if (!values[c].equals(next[c])) {
					values[c] = next[c];
					changed.add(new Cell(0, c));
				}
			}
			if (!changed.isEmpty())
				fire(new ModelEvent(EventType.WRITE_BY_USER, changed));
		}
		
		@Override public int getRowCount() {
			return 1;
		}
		
		@Override public Object getValue(int row, int column) {
			return values[column];
		}
		
		@Override public void setValue(Object value, int row, int column) {
		}
		
		@Override public int getColumnCount() {
			return values.length;
		}
		
		@Override public String getColumnName(int column) {
			return new String[] { "PC", "Instruction", "State" }[column];
		}
		
		@Override public Class<?> getColumnClass(int column) {
			return column == 0 ? Integer.class : String.class;
		}
	}
}
