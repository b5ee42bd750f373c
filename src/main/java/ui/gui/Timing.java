package ui.gui;

/**
 * The phases of an animation, each a fraction of the animation duration; AnimationContext.durationOf
 * turns a phase into a number of 16 ms steps.
 */
enum Timing {
	HOLD(0.1), FADE_IN(0.1), ACTION(0.25), FADE_OUT(0.1), CONTROL_FLOW_LINE(0.2);

	/**
	 * The fraction of the duration; at the shortest duration offered (200 ms) each phase still
	 * lasts at least one step.
	 */
	final double value;

	Timing(final double value) {
		this.value = value;
	}
}
