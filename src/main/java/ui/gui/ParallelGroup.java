/*
 * Steps every child once per tick, never short-circuiting, and stays active while any child
 * reports more work.
 */
package ui.gui;

/**
 * Grouping of parallel actions animations.
 */
class ParallelGroup extends CompositeAnimation {
    ParallelGroup(final AnimationContext c) {
        super(c);
    }

    @Override
    synchronized boolean step() {
        boolean b = false;
        for (final Animation child : this.children) {
            b |= child.step();
        }
        return b;
    }
}
