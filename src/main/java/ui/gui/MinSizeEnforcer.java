/*
 * After each resize, grows the window back to its minimum width and height on whichever axis fell
 * below them.
 */
package ui.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MinSizeEnforcer extends ComponentAdapter {
	
	final MainWindow view;
	
	MinSizeEnforcer(MainWindow view) {
		this.view = view;
	}
	
	@Override
	public void componentResized(ComponentEvent e) {
		view.setSize(
			Math.max(view.getMinimumSize().width, view.getWidth()),
			Math.max(view.getMinimumSize().height, view.getHeight()));
	}
	
}
