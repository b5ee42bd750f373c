package ui.gui;

import java.awt.Point;
import java.util.Iterator;

/**
 * Task that, after a hold, fades out and removes all memory block annotations
 * together with the root animations.
 */
class ClearBlocksTask extends AnimationTask {
	/**
	 * Waits, fades out every block, then plays the root animations.
	 */
	final AnimationContext app;

	/**
	 * Constructor
	 * 
	 * @param animationContext
	 *            containing object
	 */
	ClearBlocksTask(final AnimationContext animationContext) {
		super(animationContext);
		this.app = animationContext;
	}

	public void run() {
		/* Set pause before clearing all annotations */
		try {
			// Hold is sixteen times the HOLD duration.
			Thread.sleep(AnimationContext.durationOf(this.app, Timing.HOLD) * 16);
		} catch (final InterruptedException e) {
			/* Continue clear */
		}

		/* Fade out and remove all target block annotations */
		final ParallelGroup group = new ParallelGroup(this.app);
		schedule(group);
		// Iteration locks the list because other threads add blocks through synchronized methods.
		synchronized (this.app.blocks) {
			for (final Iterator iter = this.app.blocks.iterator(); iter.hasNext();) {
				final MemoryBlock box = (MemoryBlock) iter.next();
				final SerialGroup sequence = new SerialGroup(this.app);
				sequence.add(new FadeOutBox(this.app, box, AnimationContext.durationOf(this.app, Timing.FADE_OUT)));
				sequence.add(new ReleaseAction(this.app, box));
				group.add(sequence);
			}
		}

		/* Play root annotations as well */
		group.add(this.app.root);
	}

	/**
	 * Overrides the Animation.play method plays this task. This also clears the
	 * contents of the animation layer.
	 */
	@Override
	public void play() {
		// Layers are reset only after the whole task has played.
		super.play();

		/* Clear animation layers */
		this.app.root.detach();
		this.app.blocks.clear();
		this.app.cursor = new Point(AnimationContext.origin);
		this.app.rowOwners.clear();
		this.app.dirtyComponents.clear();
	}

	@Override
	public void stop() {
		// Resume first so a paused task can observe the stop.
		this.resume();
		super.stop();
	}
}
