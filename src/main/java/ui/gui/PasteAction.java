/*
 * Edit > Paste: pastes the clipboard's text into the table cell being edited.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
class PasteAction extends AbstractAction {

	final MainWindow owner;

	public PasteAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Paste");
		putValue(MNEMONIC_KEY, KeyEvent.VK_P);
		// The shortcut is V with the menu modifier from owner.settings, which must already be set
		// when this action is constructed.
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Paste text into the cell being edited.");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent text = CutAction.editingText();
		// A null result means no cell is in edit, so the clipboard text goes nowhere and nothing
		// changes.
		if (text != null)
			text.paste();
	}
}
