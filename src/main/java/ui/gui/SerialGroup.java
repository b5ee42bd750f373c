/*
 * Plays children one after another: each tick steps only the current child, advances index once
 * that child reports done, and stays active until the last child finishes.
 */
package ui.gui;

/**
 * Grouping of sequential animations.
 */
class SerialGroup extends CompositeAnimation {
    int index = 0;

    SerialGroup(final AnimationContext c) {
        super(c);
    }

    @Override
    synchronized boolean step() {
        if (this.index < this.children.size()) {
            final Animation child = this.children.get(this.index);
            if (!child.step()) {
                ++this.index;
            }
        }
        return this.index < this.children.size();
    }
}
