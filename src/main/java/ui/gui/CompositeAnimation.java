/*
 * Animation holding child animations in a list. detach, stop, pause and resume are applied to the
 * composite itself and then forwarded to each child. All list access is synchronized on the
 * composite. step is left abstract.
 */
package ui.gui;

import java.util.ArrayList;

/**
 * Animation made of child animations.
 */
abstract class CompositeAnimation extends Animation {
	ArrayList<Animation> children;
	final AnimationContext app;

	/**
	 * Constructor
	 */
	CompositeAnimation(final AnimationContext app) {
		super(app);
		this.app = app;
		this.children = new ArrayList<Animation>();
	}

	synchronized void add(final Animation child) {
		this.children.add(child);
	}

	synchronized void remove(final Animation child) {
		this.children.remove(child);
	}

	synchronized int childCount() {
		return this.children.size();
	}

	synchronized boolean isEmpty() {
		return this.children.isEmpty();
	}

	@Override
	public synchronized void detach() {
		super.detach();
		for (final Animation anim : this.children) {
			anim.detach();
		}

		// After detach the composite has no children, so a later copy returns null.
		this.children.clear(); /* don't need to hold on to children anymore */
	}

	@Override
	public synchronized void stop() {
		// The composite's own stop runs first and waits until its timer is released; only then is
		// each child stopped.
		super.stop();
		for (final Animation anim : this.children) {
			anim.stop();
		}
	}

	@Override
	public synchronized void pause() {
		super.pause();
		for (final Animation anim : this.children) {
			anim.pause();
		}
	}

	@Override
	public synchronized void resume() {
		super.resume();
		for (final Animation anim : this.children) {
			anim.resume();
		}
	}

	/**
	 * Children are copied into a ParallelGroup whatever the composite's own kind. Children whose
	 * copy is null are left out, and null is returned when nothing was copied, for example when
	 * every child is a ReleaseAction.
	 */
	@Override
	public synchronized Animation copy() {
		final ParallelGroup group = new ParallelGroup(this.app);
		if (super.copy() != null) {
			group.add(super.copy());
		}

		for (final Animation anim : this.children) {
			final Animation copy = anim.copy();
			if (copy != null) {
				group.add(copy);
			}
		}

		return group.childCount() > 0 ? group : null;
	}
}
