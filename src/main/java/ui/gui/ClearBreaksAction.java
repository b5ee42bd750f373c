/*
 * A menu action that removes every breakpoint carrying the BREAK attribute from the machine and
 * confirms it in the status bar.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import ui.Attribute;

class ClearBreaksAction extends AbstractAction {
	final MainWindow owner;

	public ClearBreaksAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(Action.NAME, "Clear Breaks");
		putValue(Action.MNEMONIC_KEY, KeyEvent.VK_L);
		// Ctrl/Cmd+Shift+L, as Ctrl/Cmd+Shift+C is CheckpointAction's.
		putValue(
				Action.ACCELERATOR_KEY,
				KeyStroke.getKeyStroke(KeyEvent.VK_L, owner.settings.menuMask
						| InputEvent.SHIFT_MASK));
		putValue(Action.SHORT_DESCRIPTION, "Clear all breakpoints.");
	}

	public void actionPerformed(ActionEvent e) {
		// Clears by attribute alone, with no access kind or address, unlike the per-row calls that
		// BreakpointTableModel makes.
		owner.settings.machine.clear(Attribute.BREAK);
		owner.statusBar.setMessage("All breakpoints cleared.");
	}
}
