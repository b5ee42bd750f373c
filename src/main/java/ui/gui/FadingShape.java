package ui.gui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

/** Package local class that draws a progress shape with a fading color. */
class FadingShape extends Animation implements Drawable {
	/**
	 * Target may be null, in which case the shape is stepped but never shown.
	 */
	final AnimationContext app;
	private Highlight target;
	final ProgressShape shape;
	private final ColorFade colorFade;
	private final int steps;
	private int step = 0;
	private final Rectangle2D.Double scratchBounds = new Rectangle2D.Double();

	FadingShape(final AnimationContext app, final Highlight target, final ProgressShape shape,
			final ColorFade colorFade, final int steps) {
		super(app);
		this.app = app;

		this.target = target;
		this.shape = shape;
		this.colorFade = colorFade;
		// Total steps is the largest of the requested count, the shape's steps and the fade's
		// steps, so neither progress nor color is cut short.
		this.steps = Math.max(steps, Math.max(this.shape.getSteps(), this.colorFade.getSteps()));
	}

	FadingShape(final AnimationContext app, final Highlight target, final ProgressShape shape,
			final ColorFade colorFade) {
		this(app, target, shape, colorFade, 0);
	}

	/**
	 * Shape and color are advanced with the field step, not the argument; step() calls this before
	 * incrementing, so the two are equal there.
	 */
	void advanceTo(final int step) {
		/* Advance progress shape and color, and attach to the target */
		this.shape.setProgress(this.step);
		this.colorFade.step(this.step);

		if (this.target != null) {
			// The drawable is attached only on the first step so later steps do not reassign it.
			if (step == 0) {
				this.target.setListener(this);
			}

			this.target.repaintAreas(this.shape.getDirtyRegions());
		}
	}

	Highlight getTarget() {
		return this.target;
	}

	/**
	 * Detach shape from target specified in constructor. This removes the
	 * annotation shape from the screen and sets the highlight target's bounds
	 * to the bounds of the animation shape.
	 */
	@Override
	public void detach() {
		// Detach runs at most once against the target because the target is cleared at the end;
		// stop calls detach again safely.
		super.detach();
		if (this.target != null) {
			this.target.setListener(null);
			this.target.updateBounds(this.shape.getBounds());
			this.target = null;
		}
	}

	@Override
	public void stop() {
		super.stop();
		this.detach();
	}

	/**
	 * Uses target without a null check, so this must only be painted while attached.
	 */
	public void draw(final Graphics2D g2d) {
		/* Translate graphic to animation layer coordinates */
		g2d.translate(-this.target.getViewX(), -this.target.getViewY());

		/* Set graphic attributes */
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		/* Set clip and draw graphic */
		g2d.setColor(this.colorFade.getCurrent());
		// The scratch rectangle is reused to avoid allocating a clip every frame.
		g2d.clip(this.shape.fillBounds(this.scratchBounds));
		g2d.fill(this.shape);
	}

	@Override
	boolean step() {
		if (this.step <= this.steps) {
			this.advanceTo(this.step);
			this.step++;
		}

		// Step counts from 0 through steps inclusive, so the animation runs steps + 1 frames.
		return this.step <= this.steps;
	}
}
