/*
 * Hands ProcessorViewPort a polygon progress shape between inPoly and outPoly over the given
 * steps, a constant fade of initialColor, and a fade from initialColor to the same RGB with alpha
 * 0 over fadeSteps.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.Shape;

/**
 * Effect drawing a polygon progress shape between two polygons, whose color
 * then fades out.
 */
class PolygonEffect extends ProcessorViewPort {
	final AnimationContext app;

	PolygonEffect(final AnimationContext app, final Polygon inPoly, final Polygon outPoly,
			final Color initialColor, final int steps, final int fadeSteps, final Shape clip) {
		super(app, new PolygonProgress(inPoly, outPoly, steps), new ColorFade(initialColor),
				new ColorFade(initialColor, new Color(initialColor.getRed(), initialColor.getGreen(),
						initialColor.getBlue(), 0), fadeSteps), clip);
		this.app = app;
	}

	PolygonEffect(final AnimationContext app, final Polygon inPoly, final Polygon outPoly,
			final Color initialColor, final int steps, final int fadeSteps) {
		// Without a clip argument, null is passed on as the clip.
		this(app, inPoly, outPoly, initialColor, steps, fadeSteps, null);
	}
}
