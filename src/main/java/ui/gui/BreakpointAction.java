/*
 * Menu action titled Set Breakpoint, with B as mnemonic and B plus the settings' menu modifier as
 * accelerator.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class BreakpointAction extends AbstractAction {
	
	final MainWindow owner;
	
	public BreakpointAction (MainWindow owner) {
		super();
		this.owner = owner;
		
	    putValue(NAME, "Set Breakpoint");
        putValue(MNEMONIC_KEY,KeyEvent.VK_B);
        // The modifier is read from owner.settings, so owner and its settings must exist before
        // this is built.
        putValue(ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_B,owner.settings.menuMask));
        putValue(SHORT_DESCRIPTION, "Set breakpoint.");
	}
	
	public void actionPerformed (ActionEvent ignored) {
	}
}
