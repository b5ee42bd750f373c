/*
 * Sets up the name, mnemonic, accelerator and tooltip of the Clear Breakpoint menu action.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

class ClearBreakpointAction extends AbstractAction {
	final MainWindow owner;
	
	public ClearBreakpointAction(MainWindow owner) {
		super();
		this.owner = owner;
		
		putValue(Action.NAME, "Clear Breakpoint");
		putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);
		// Ctrl/Cmd+C without Shift, unlike CheckpointAction's Ctrl/Cmd+Shift+C.
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, owner.settings.menuMask));
		putValue(Action.SHORT_DESCRIPTION, "Clear breakpoint.");
	}
	
	public void actionPerformed(ActionEvent e) {

	}
}
