/*
 * Wraps a CodeArea in an auto-sizing scroll pane and passes edit state and scale on to it.
 */
package ui.gui;

import java.awt.Dimension;

/**
	 * A scroll pane holding a CodeArea
	 */
	class ContentPanel extends AutoSizeScrollPane<CodeArea> {
		
		/**
		 * Construct a new ContentPanel object
		 * @param owner the MainWindow hosting this instance
		 */
		ContentPanel(MainWindow owner) {
			super(owner, new CodeArea(owner));
		}

		void setActive(boolean state) {
			view.setActive(state);
		}

		void setScale(int size) {
			view.setScale(size);
			// Clearing the preferred size lets it be recomputed for the new scale; the maximum
			// height is then capped to it, keeping the maximum width.
			this.setPreferredSize(null);
			this.setMaximumSize(new Dimension(this.getMaximumSize().width, this.getPreferredSize().height));
		}
	}
