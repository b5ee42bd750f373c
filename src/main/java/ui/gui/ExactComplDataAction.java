/*
 * View > Exact Compl Data: switches how the numbers of the data panes are shown, exact
 * (unsigned) or two's complement (signed, the start), through AssemblyTable.setColumnSetting
 * (setting 1 = exact, 0 = two's complement) on every column.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import unnamed.EditMode;

@SuppressWarnings("serial")
class ExactComplDataAction extends AbstractAction implements StateListener {

	final MainWindow owner;
	boolean exact = false;

	public ExactComplDataAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Exact Compl Data");
		putValue(MNEMONIC_KEY, KeyEvent.VK_D);
		putValue(SHORT_DESCRIPTION, "Show data numbers exact (unsigned) or in two's complement (signed).");

		// panes built by a later load take the setting too
		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		exact = !exact;
		refresh();
		owner.statusBar.setMessage(exact ? "Data shown exact (unsigned)." : "Data shown in two's complement (signed).");
	}

	public void refresh() {
		ExactComplInsAction.setExact(owner, EditMode.DATA, exact);
	}
}
