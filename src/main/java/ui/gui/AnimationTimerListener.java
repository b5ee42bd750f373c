package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * AnimationTimerListener class implements an
 * ActionListener that listens to a Timer and uses this Timer to step through
 * the animation.
 */
class AnimationTimerListener implements ActionListener {
	final Animation animation;

	/**
	 * Constructor
	 * 
	 * @param animation
	 *            object to run
	 */
	AnimationTimerListener(final Animation animation) {
		this.animation = animation;
	}

	/**
	 * Called as part of the ActionEvent execution, the animation is run by
	 * calling step.
	 * 
	 * @param actionEvent
	 *            action event
	 */
	public void actionPerformed(final ActionEvent actionEvent) {
		// Pausing stops the timer; play's wait is woken by resume and starts a new timer.
		if (this.animation.paused) {
			((Timer) actionEvent.getSource()).stop();
		} else {
			// Step runs on the EDT; running is read by the waiting play thread.
			this.animation.running = this.animation.step();

			/* Stop timer and notify waiters if animation is complete */
			if (!this.animation.running) {
				((Timer) actionEvent.getSource()).stop();
				synchronized (this.animation) {
					this.animation.notifyAll();
				}
			}
		}
	}
}
