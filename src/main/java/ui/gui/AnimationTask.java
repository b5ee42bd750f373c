package ui.gui;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Template for an animation step handler.
 * The step itself is run on the event dispatch thread; afterwards an
 * optional listening animation is played.
 */
abstract class AnimationTask implements Runnable, Playable {
    private Animation listener;
    final AnimationContext owner;

    /**
     * @param c Animation context.
     */
    AnimationTask(final AnimationContext c) {
        this.owner = c;
        this.listener = null;
    }

    /**
     * Runs the step on the dispatch thread, then plays the listener, pausing
     * it first when single-stepping without fast forward.
     */
    public void execute() {
        if (EventQueue.isDispatchThread()) {
            run();
        }
        else {
            try {
                EventQueue.invokeAndWait(this);
            }
            catch (final InterruptedException e) {
                throw new AssertionError(e);
            }
            catch (final InvocationTargetException e) {
                if (e.getTargetException() instanceof RuntimeException) {
                    throw (RuntimeException) e.getTargetException();
                }
                throw new AssertionError(e.getTargetException());
            }
        }
        play();
    }

    /**
     * Plays the listener, if any.
     */
    public void play() {
        if (this.listener != null) {
            if (this.owner.singleStep && !this.owner.fastForward && !EventQueue.isDispatchThread()) {
                // Paused through the context, so that isPaused reports it and one Resume plays on.
                // On the dispatch thread the listener plays inline and never waits, so it is not paused.
                this.owner.pause();
            }
            this.listener.play();
        }
    }

    void schedule(final Animation a) {
        this.listener = a;
    }

    /**
     * Forwards to the listener, if any.
     */
    public void stop() {
        if (this.listener != null) {
            this.listener.stop();
        }
    }

    /**
     * Forwards to the listener, if any.
     */
    public void onPause() {
        if (this.listener != null) {
            this.listener.pause();
        }
    }

    /**
     * Forwards to the listener, if any.
     */
    public void resume() {
        if (this.listener != null) {
            this.listener.resume();
        }
    }
}
