package ui.gui;

/**
 * Base for color transitions.
 */
class ColorBase extends GlyphLabel {
    final AnimationContext owner;

    ColorBase(final AnimationContext owner, final MemoryBlock style0, final MemoryBlock style1,
            final int steps) {
        super(owner, style1.pending != null ? style1.pending : new Highlight(owner),
            new MorphingRoundRect(style0.box, style1.box, steps),
            new ColorFade(style0.fill, style1.fill, steps),
            new LabelText(style0.label, style1.label, steps),
            new ColorFade(style0.stroke, style1.stroke, steps), owner.font);
        this.owner = owner;
        style1.pending = getTarget();
    }
}
