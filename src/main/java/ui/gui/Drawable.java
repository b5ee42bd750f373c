package ui.gui;

import java.awt.Graphics2D;

/**
 * Anything a highlight can paint onto its overlay.
 */
interface Drawable {
	/**
	 * Draws drawable object
	 * 
	 * @param g
	 *            Graphics context
	 */
	public abstract void draw(final Graphics2D g);
}
