/*
 * Writes the edited program into memory again: any cell edit in progress is committed first, then
 * the program is assembled; a failure is reported on the status bar. Enabled while a program is
 * loaded and not running.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class AssembleAction extends AbstractAction implements StateListener {

	final MainWindow owner;

	public AssembleAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Assemble");
		putValue(MNEMONIC_KEY, KeyEvent.VK_M);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_M, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Assemble the program into memory.");
		setEnabled(false);

		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		// An edit the editor refuses stays open, with its message already shown.
		if (!owner.commitEdits())
			return;
		try {
			owner.owner.machine.program.assemble();
			owner.statusBar.setMessage("Assembled into memory.");
		} catch (unnamed.FileLoadException err) {
			owner.statusBar.setMessage(err.getMessage());
		}
	}

	public void refresh() {
		setEnabled(!owner.running && owner.owner.machine.program.isLoaded());
	}
}
