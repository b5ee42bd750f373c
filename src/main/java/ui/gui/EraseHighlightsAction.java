/*
 * A menu action, bound to Ctrl/Cmd+H, that asks the main window to clear its highlights.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

class EraseHighlightsAction extends AbstractAction {
	final MainWindow owner;
	
	public EraseHighlightsAction(MainWindow owner) {
		super();
		this.owner = owner;
		
		putValue(Action.NAME, "Erase Highlights");
		putValue(Action.MNEMONIC_KEY, KeyEvent.VK_H);
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_H, owner.settings.menuMask));
		putValue(Action.SHORT_DESCRIPTION, "Erase highlights.");
	}
	
	public void actionPerformed(ActionEvent e) {
		// The true argument is passed through to MainWindow.clearHighlights unchanged.
		owner.clearHighlights(true);
	}
}
