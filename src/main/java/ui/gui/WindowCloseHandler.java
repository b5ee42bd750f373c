/*
 * Exits the JVM on a close request only when MainWindow.quit approves; otherwise the frame stays
 * open.
 */
package ui.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Ensures that the program prompts the user before closing. */
class WindowCloseHandler extends WindowAdapter {

	final MainWindow view;
	final UI owner;
	
	WindowCloseHandler(MainWindow view, UI owner) {
		this.view = view;
		this.owner = owner;
	}
	
	@Override
	public void windowClosing(WindowEvent e) {
		if (view.quit())
			System.exit(0);
	}
	
}
