/*
 * On each resize of a SplitView, switches it between two columns and one by comparing the window
 * width with the pane width.
 */
package ui.gui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ResizeListener extends ComponentAdapter {
	final SplitView panel;

	ResizeListener(SplitView panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		// While checkpoints are unavailable, resizes leave the layout mode as it is.
		if (!panel.owner.settings.machine.checkpoints.isAvailable())
			return;

		// two columns when wide enough, else one
		panel.setLayoutMode(panel.owner.getWidth() >= panel.owner.getPaneWidth() ? 2 : 1);
	}
}
