/*
 * Animates one memory block's box, fill colour, label and stroke into another's, all sharing one
 * step count.
 */
package ui.gui;

/**
 * Base for color transitions.
 */
class ColorBase extends GlyphLabel {
    final AnimationContext owner;

    ColorBase(final AnimationContext owner, final MemoryBlock from, final MemoryBlock to,
            final int steps) {
        // If the destination already has a pending target it is reused, and the constructor then
        // stores getTarget() back in to.pending, so later transitions toward the same block can
        // pick it up.
        super(owner, to.pending != null ? to.pending : new Highlight(owner),
            new MorphingRoundRect(from.box, to.box, steps),
            new ColorFade(from.fill, to.fill, steps),
            new LabelText(from.label, to.label, steps),
            new ColorFade(from.stroke, to.stroke, steps), owner.font);
        this.owner = owner;
        to.pending = getTarget();
    }
}
