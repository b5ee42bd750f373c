package ui.gui;

import java.awt.EventQueue;

import javax.swing.Timer;

/**
 * Animation base: step() is called until it returns false, either in a loop on the EDT or from a
 * Swing Timer.
 */
abstract class Animation {
	private Timer timer;
	boolean running;
	private boolean stopped;
	boolean paused;
	final AnimationContext app;

	/**
	 * Constructor
	 * 
	 * @param animationContext
	 *            containing object
	 */
	Animation(final AnimationContext animationContext) {
		this.app = animationContext;
		this.timer = null;
		this.stopped = false;
		this.paused = false;
	}

	/**
	 * Plays the animation. When called in the Event Dispatch Thread, this
	 * method runs in 16ms time increments until step returns false, signifying
	 * that the animation is complete. When called from another thread, the
	 * animation starts a timer that steps it on the EDT. This method blocks
	 * until the animation is complete and then returns.
	 */
	public void play() {
		// On the EDT a Timer could never fire while this thread waits, so steps run inline.
		if (EventQueue.isDispatchThread()) {
			while (this.step()) {
				try {
					Thread.sleep(16L); /* sleep to slow down process */
				} catch (final InterruptedException e) {
					/* Go ahead and do next step */
				}
			}
		} else {
			synchronized (this) {
				try {
					if (!this.stopped) {
						this.running = true;
						// The loop restarts the timer after a pause stopped it, and exits once
						// step reports completion or stop is called.
						do {
							/* Run garbage collector just prior to play */
							System.gc();

							this.timer = new Timer(16, new AnimationTimerListener(this));
							this.timer.start();

							try {
								this.wait();
							} catch (final InterruptedException e) {
								/* Wait until animation done */
							}
						} while (this.running && !this.stopped);
					}
				} finally {
					// Clearing the timer releases stop(), which waits for it to become null.
					this.timer = null;
					this.notifyAll();
				}
			} /* end synchronized */
		}
	}

	/** Stops animation and interrupts waiting thread */
	public void stop() {
		synchronized (this) {
			if (this.timer != null) {
				this.timer.stop();
			}

			this.stopped = true; /* set stopped */
			this.paused = false; /* can't be paused when stopped */

			/* Notify any waiters that we're stopping */
			this.notifyAll();

			// Stop blocks until play has left its loop.
			while (this.timer != null) {
				try {
					this.wait();
				} catch (final InterruptedException e) {
					/* Wait until after stop */
				}
			}
		}
	}

	public void pause() {
		synchronized (this) {
			this.paused = true;
		}
	}

	public void resume() {
		synchronized (this) {
			this.paused = false;
			this.notifyAll();
		}
	}

	/**
	 * This releases any resources used by an animation. The default behavior is
	 * a no-op.
	 */
	public void detach() {
	}

	/**
	 * This returns a copy of the animation. The default behavior is to return
	 * null; composite animations override this method using the copies of all
	 * their child animations.
	 */
	public Animation copy() {
		return null;
	}

	/**
	 * This is the method that gets called once per animation step to advance
	 * the animation one step. A return result of TRUE indicates that the
	 * animation isn't finished and should continue, and FALSE indicates
	 * completion.
	 */
	abstract boolean step();
}
