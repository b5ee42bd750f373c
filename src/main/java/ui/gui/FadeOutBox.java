/*
 * Fades a memory block out by transitioning it to a copy whose fill and stroke keep their RGB
 * values but have zero alpha.
 */
package ui.gui;

import java.awt.Color;

/**
 * Fade out a rectangular box.
 */
class FadeOutBox extends ColorBase {
    FadeOutBox(final AnimationContext c, final MemoryBlock style, final int steps) {
        super(c, style, new MemoryBlock(c, style,
            new Color(style.fill.getRed(), style.fill.getGreen(),
                style.fill.getBlue(), 0),
            new Color(style.stroke.getRed(), style.stroke.getGreen(),
                style.stroke.getBlue(), 0)), steps);
    }
}
