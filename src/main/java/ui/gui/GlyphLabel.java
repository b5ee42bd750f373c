/*
 * Fading shape that also draws a text label centered in the shape, with its own text color fade.
 * advanceTo moves the label text and text color to the step before advancing the shape and fill
 * color. draw paints the shape first and then the glyphs on top.
 */
package ui.gui;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;

class GlyphLabel extends FadingShape {
	final AnimationContext app;
	private final LabelText labelText;
	private final Font font;
	private final ColorFade textColorFade;

	private GlyphVector glyphs = null;
	private Rectangle2D textBounds = null;

	GlyphLabel(final AnimationContext app, final Highlight highlight, final ProgressShape shape,
			final ColorFade colorFade, final LabelText labelText, final ColorFade textColorFade, final Font font) {
		// Passing the text fade's step count means FadingShape runs for the longest of the text,
		// shape and fill fades.
		super(app, highlight, shape, colorFade, textColorFade.getSteps());
		this.app = app;
		this.labelText = labelText;
		this.textColorFade = textColorFade;
		this.font = font;
	}

	@Override
	void advanceTo(final int step) {
		this.labelText.setProgress(step);
		this.textColorFade.step(step);
		super.advanceTo(step);
	}

	/**
	 * Paints the graphic
	 * 
	 * @param g2d
	 *            Graphics context
	 */
	@Override
	public void draw(final Graphics2D g2d) {
		super.draw(g2d);

		g2d.setColor(this.textColorFade.getCurrent());
		g2d.setFont(this.font);

		// Glyphs are built on the first draw and rebuilt whenever the label text reports
		// isAtQuarter. Otherwise the cached vector and its bounds are reused.
		if (this.glyphs == null || this.labelText.isAtQuarter()) {
			this.glyphs = this.font.createGlyphVector(g2d.getFontRenderContext(), this.labelText.getText());
			this.textBounds = this.glyphs.getVisualBounds();
		}

		// Subtracting the text bounds' x and y removes the glyph origin offset. For example, a
		// shape at x 10 with width 100 and text width 40 at x 0 draws at 40.
		g2d.drawGlyphVector(this.glyphs,
				(int) Math
						.round(this.shape.getX() + this.shape.getWidth() / 2.0 - this.textBounds.getWidth() / 2.0
								- this.textBounds.getX()), // x
				(int) Math.round(this.shape.getY() + this.shape.getHeight() / 2.0 - this.textBounds.getHeight() / 2.0
						- this.textBounds.getY())); // y
	}
}
