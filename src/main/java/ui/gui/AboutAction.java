/*
 * A Swing action that sets its menu label, mnemonic A and tooltip; performing it opens the main
 * window's about dialog, placed just offset from the frame.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

/** Opens the about popup window. */
class AboutAction extends AbstractAction {

	final MainWindow window;

	public AboutAction(MainWindow window) {
		this.window = window;
		putValue(AbstractAction.NAME, "About ".concat("Simple Machine"));
		putValue(AbstractAction.MNEMONIC_KEY, KeyEvent.VK_A);
		putValue(AbstractAction.SHORT_DESCRIPTION, "About this application.");
	}

	public void actionPerformed(ActionEvent e) {
		window.showAbout();
	}

}
