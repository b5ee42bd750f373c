package ui.gui;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Arc2D;

/**
 * Arc shaped effect whose angle extent grows over a number of steps and whose
 * color then fades out.
 */
class ArcEffect extends ProcessorViewPort {
	final AnimationContext app;

	ArcEffect(final AnimationContext app, final Rectangle bounds, final int startAngle,
			final int endAngle, final Color initialColor, final int steps, final int fadeSteps, final Shape clip) {
		// Sweeps the arc over steps, then fades its alpha to 0 over fadeSteps while keeping the
		// RGB channels.
		super(app, new ArcProgress(bounds.x, // x
				bounds.y, // y
				bounds.width, // width
				bounds.height, // height
				startAngle, // start angle
				endAngle, // angle extent
				Arc2D.PIE, steps), new ColorFade(initialColor), new ColorFade(initialColor,
				new Color(initialColor.getRed(), initialColor.getGreen(), initialColor.getBlue(), 0), fadeSteps),
				clip);
		this.app = app;
	}

	ArcEffect(final AnimationContext app, final Rectangle bounds, final int startAngle,
			final int endAngle, final Color initialColor, final int steps, final int fadeSteps) {
		this(app, bounds, startAngle, endAngle, initialColor, steps, fadeSteps, null);
	}
}
