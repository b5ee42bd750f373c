/*
 * View > Exact Compl Instructions: switches how the numbers of the instruction panes are shown, exact
 * (unsigned) or two's complement (signed, the start), through AssemblyTable.setColumnSetting
 * (setting 1 = exact, 0 = two's complement) on every column.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import unnamed.EditMode;

@SuppressWarnings("serial")
class ExactComplInsAction extends AbstractAction implements StateListener {

	final MainWindow owner;
	boolean exact = false;

	public ExactComplInsAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Exact Compl Instructions");
		putValue(MNEMONIC_KEY, KeyEvent.VK_E);
		putValue(SHORT_DESCRIPTION, "Show instruction numbers exact (unsigned) or in two's complement (signed).");

		// panes built by a later load take the setting too
		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		exact = !exact;
		refresh();
		owner.statusBar.setMessage(exact ? "Instructions shown exact (unsigned)." : "Instructions shown in two's complement (signed).");
	}

	public void refresh() {
		setExact(owner, EditMode.INSTRUCTIONS, exact);
	}

	/** Sets every column of the panes of one mode to exact (setting 1) or two's complement (0). */
	static void setExact(MainWindow owner, EditMode mode, boolean exact) {
		for (CodeRow row : owner.centerPanel.bottomPanel.rows)
			if (row.line.getMode() == mode)
				for (int column = 0; column < row.content.table.getColumnCount(); column++)
					if (row.content.table.getColumnDescriptor(column).setting != (exact ? 1 : 0))
						row.content.table.setColumnSetting(column, exact ? 1 : 0);
	}
}
