/*
 * The register file in the tool panel: the name and value (hexadecimal) of each register. Values
 * are edited in place while the program is not running.
 */
package ui.gui;

import java.util.Arrays;

class RegisterPanel extends TablePanel {
	final MainWindow owner;
	
	RegisterPanel(MainWindow owner) {
		super("Registers",
				new MemoryTableModel(owner.owner.machine.registers, 0, owner.owner.machine.registers.size(), 1,
						Arrays.asList(new Integer[] { 0 }), Arrays.asList(new Integer[] { 1 }),
						Arrays.asList(new String[] { "Reg", "Value" })),
				owner.statusBar,
				Arrays.asList(new ColumnSpec[] {
						new ViewLabel(0, 8, 4, owner.owner.monoFont, owner.owner.labelColor, owner.owner.themeA,
								new BaseFormat(String.class, "%s")),
						new ViewTextField(8, 4, owner.owner.monoFont, null, owner.owner.themeA,
								new RadixNumberFormat(Integer.class, "%08x", 16))
				}));
		this.owner = owner;
		
		// register reads and writes are animated
		table.addCellListener(new RegisterSelectListener(table, owner));
	}
	
	// editable when the flag is set, as DoubleRowPanel.setEditable passes it
	void setEditable(boolean editable) {
		setEditing(editable);
	}
	
	// zoom by the given number of steps
	void addRows(int delta) {
		setDisplayedRows(delta);
	}
}
