/*
 * Redoes the last undone edit; like UndoAction its label names the edit and it is enabled only
 * while there is one.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class RedoAction extends AbstractAction implements UndoListener {

	final MainWindow owner;

	public RedoAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Redo");
		putValue(MNEMONIC_KEY, KeyEvent.VK_R);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Z, owner.settings.menuMask | InputEvent.SHIFT_MASK));
		putValue(SHORT_DESCRIPTION, "Redo last undone change.");
		setEnabled(owner.undoManager.canRedo());
		owner.undoManager.addListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		owner.undoManager.redo();
	}

	public void onModelChanged(Object source) {
		if (owner.undoManager.canRedo()) {
			putValue(NAME, owner.undoManager.getRedoPresentationName());
			setEnabled(true);
		} else {
			putValue(NAME, "Redo");
			setEnabled(false);
		}
	}
}
