/*
 * Edit > Copy: copies the selected text of the table cell being edited to the clipboard.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
class CopyAction extends AbstractAction {

	final MainWindow owner;

	public CopyAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Copy");
		putValue(MNEMONIC_KEY, KeyEvent.VK_C);
		// The shortcut is C with the platform's menu modifier, read from owner.settings, so the
		// settings must already exist when this action is built.
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Copy the selected text of the cell being edited.");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent text = CutAction.editingText();
		// With no cell in edit the copy is skipped quietly and the clipboard keeps its earlier
		// content.
		if (text != null)
			text.copy();
	}
}
