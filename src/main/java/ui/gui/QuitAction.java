/*
 * File > Quit (not on the Mac, whose application menu has its own): exits only when the window's
 * quit guard approves, as closing the window does.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class QuitAction extends AbstractAction {

	final MainWindow owner;

	public QuitAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Quit");
		putValue(MNEMONIC_KEY, KeyEvent.VK_Q);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Q, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Quit the simulator.");
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.quit())
			System.exit(0);
	}
}
