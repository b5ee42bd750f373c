/*
 * Animates one horizontal or vertical line segment as a bar of thickness size growing from src to
 * dst, with a constant colour fade and a second fade from color to its fully transparent version
 * over fadeSteps.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.Point2D;

/**
 * Draw a single line segment.
 */
class SegmentShape extends ProcessorViewPort {
    SegmentShape(final AnimationContext c, final Point src, final Point dst,
            final int size, final Color color, final int steps, final int fadeSteps) {
        this(c, src, dst, size, color, steps, fadeSteps, null);
    }

    SegmentShape(final AnimationContext c, final Point src, final Point dst,
            final int size, final Color color, final int steps, final int fadeSteps,
            final Shape shape) {
        // dst is handed in as a fresh copy because fromPoints may overwrite it.
        super(c, MorphingRect.fromPoints(new Point2D.Double(src.x, src.y),
                new Point2D.Double(dst.x, dst.y), size, steps),
            new ColorFade(color), new ColorFade(color, new Color(color.getRed(), color.getGreen(),
                color.getBlue(), 0), fadeSteps), shape);
    }
}
