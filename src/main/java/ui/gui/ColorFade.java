package ui.gui;

import java.awt.Color;

/**
 * Utility class for fading from one color into another
 */
class ColorFade {
	private final Color from;
	/**
	 * Per-step channel increments held as doubles so rounding does not accumulate.
	 */
	private final double redStep, greenStep, blueStep, alphaStep;
	private final int steps;

	private double red, green, blue, alpha;
	private Color current;
	private int step = 0;

	/**
	 * Creates a ColorFade with specified from and to colors that fade over a
	 * series of steps. Fading is done linearly on the red, green, blue, and
	 * alpha channels such that at halfway, the mixed color is a blend of the
	 * source and target colors.
	 * 
	 * @param from
	 *            Initial color before fading
	 * @param to
	 *            Color to fade into
	 * @param steps
	 *            Number of steps to fade between
	 */
	ColorFade(final Color from, final Color to, final int steps) {
		// Steps must be positive; the increments divide by it.
		assert steps > 0;

		this.steps = steps;
		this.from = from;
		this.red = from.getRed();
		this.green = from.getGreen();
		this.blue = from.getBlue();
		this.alpha = from.getAlpha();

		// From red 200 to 0 over 4 steps gives -50 per step.
		this.redStep = (to.getRed() - this.red) / this.steps;
		this.greenStep = (to.getGreen() - this.green) / this.steps;
		this.blueStep = (to.getBlue() - this.blue) / this.steps;
		this.alphaStep = (to.getAlpha() - this.alpha) / this.steps;
	}

	/**
	 * Creates a ColorFade that keeps a single color, fading over one step.
	 */
	ColorFade(final Color color) {
		// Same color at both ends, so the fade holds one constant color.
		this(color, color, 1);
	}

	/**
	 * Steps the fade to a specified step. Step 0 is the color at initialization
	 * and step steps is the termination color. If step values exceed the
	 * number of steps, fading is stopped and the fader result returns the
	 * termination color.
	 * 
	 * @param step
	 *            Fade step to advance to
	 */
	void step(int step) {
		/* Cap step at the number of steps */
		if (step > this.steps) {
			// Past the end the fade holds the final color.
			step = this.steps;
		}

		/* If at next step, advance, otherwise go to newly requested step */
		if (step == this.step + 1) {
			this.red += this.redStep;
			this.green += this.greenStep;
			this.blue += this.blueStep;
			this.alpha += this.alphaStep;
		} else if (step != this.step) {
			// A jump recomputes from the start color so it matches stepping one at a time.
			this.red = this.from.getRed() + this.redStep * step;
			this.green = this.from.getGreen() + this.greenStep * step;
			this.blue = this.from.getBlue() + this.blueStep * step;
			this.alpha = this.from.getAlpha() + this.alphaStep * step;
		}

		this.step = step;

		// Rounds each channel to the nearest integer; getCurrent returns null until step is first
		// called.
		this.current = new Color((int) (this.red + 0.5), (int) (this.green + 0.5), (int) (this.blue + 0.5),
				(int) (this.alpha + 0.5));
	}

	/**
	 * Returns the number of color transition steps
	 * 
	 * @return the number of steps between initial color and final color.
	 */
	int getSteps() {
		return this.steps;
	}

	/**
	 * Returns the current color setting.
	 * 
	 * @return The color in the current color fade step
	 */
	Color getCurrent() {
		return this.current;
	}
}
