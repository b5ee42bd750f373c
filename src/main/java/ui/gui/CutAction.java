/*
 * Edit > Cut: cuts the selected text of the table cell being edited to the clipboard. editingText
 * finds that cell's text field, which Copy and Paste use too; with no cell being edited the three
 * do nothing.
 */
package ui.gui;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

@SuppressWarnings("serial")
class CutAction extends AbstractAction {

	final MainWindow owner;

	public CutAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Cut");
		putValue(MNEMONIC_KEY, KeyEvent.VK_T);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Cut the selected text of the cell being edited.");
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent text = editingText();
		if (text != null)
			text.cut();
	}

	/**
	 * Returns the text field of the cell being edited: the focused one, or the editor of the focused
	 * table. The permanent focus owner is asked, since a menu takes the focus while its item fires.
	 */
	static JTextComponent editingText() {
		Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if (focus instanceof JTable && ((JTable) focus).isEditing())
			focus = ((JTable) focus).getEditorComponent();
		return focus instanceof JTextComponent ? (JTextComponent) focus : null;
	}
}
