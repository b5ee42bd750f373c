package ui.gui;

/**
 * Base for color transitions.
 */
class ColorBase extends ConnectorBase {
    final AnimationContext owner;

    ColorBase(final AnimationContext owner, final ElementStyle style0, final ElementStyle style1,
            final int steps) {
        super(owner, style1.theme != null ? style1.theme : new DefaultTheme(owner),
            new MorphingRoundRect(style0.outline, style1.outline, steps),
            new ColorFade(style0.fill, style1.fill, steps),
            new LabelText(style0.label, style1.label, steps),
            new ColorFade(style0.stroke, style1.stroke, steps), owner.renderer);
        this.owner = owner;
        style1.theme = currentTheme();
    }
}
