/*
 * Builds a control-flow arrow as a serial chain of pieces: a horizontal run from src, a rounded
 * corner, a vertical run, a second corner, and a last horizontal run into dst, optionally ending
 * in an arrow head. Each piece plays after the one before it, and the total step budget is shared
 * in proportion to each piece's length.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;

/**
 * Draw a line with two rounded right angles, optionally ending in an arrow.
 */
class ControlFlowLine extends SerialGroup {
    ControlFlowLine(final AnimationContext c, final Point src, final Point dst,
            final int radius, final int endWidth, final boolean endArrow, final Color color,
            final int steps, final int fadeSteps, final Shape shape) {
        super(c);
        // Corner points: p1 ends the first run, p3 and p2 bound the vertical run, and p4 starts
        // the last run one radius to the right of p2; the radius offsets depend on whether dst
        // lies above or below src.
        final Point p1 = new Point(dst.x - endWidth, src.y);
        final Point p3 = new Point(p1.x - radius, p1.y + (dst.y > src.y ? radius : 0));
        final Point p2 = new Point(p3.x, dst.y + (dst.y < src.y ? radius : 0));
        final Point p4 = new Point(p2.x + radius, dst.y);
        final Rectangle s1 = new Rectangle(p3.x, p3.y - radius, radius * 2, radius * 2);
        final Rectangle s2 = new Rectangle(p2.x, p2.y - radius, radius * 2, radius * 2);
        final int height = Math.abs(dst.y - src.y);
        // Steps are shared by distance; e.g. steps 100, endWidth 20, radius 10 and height 60 give
        // length 120 and pieces of 16, 8, 50, 8 and 16 steps, each kept at least 1 by Math.max.
        final int length = endWidth * 2 + radius * 2 + height;
        this
            .add(new SegmentShape(c, src, p1, radius, color,
                Math.max(1, steps * endWidth / length), fadeSteps, shape));
        this
            .add(new ArcEffect(c, s1, dst.y < src.y ? 270 : 90, dst.y < src.y ? -90 : 90, color,
                Math.max(1, steps * radius / length), fadeSteps, shape));
        this
            .add(new SegmentShape(c, p3, p2, radius, color, Math.max(1, steps * height / length),
                fadeSteps, shape));
        this.add(new ArcEffect(c, s2, 180, dst.y < src.y ? -90 : 90, color, Math.max(1, steps
            * radius / length), fadeSteps, shape));
        if (endArrow) {
            // The last 9 pixels are taken by the arrow head.
            final Point p5 = new Point(dst.x - 9, dst.y);
            this.add(new SegmentShape(c, p4, p5, radius, color, Math.max(1, steps
                * (endWidth - 9) / (length)), fadeSteps, shape));
            final int radius2 = radius / 2;
            // The head spans radius plus twice offset2 pixels vertically, 21 for radius 5 (offset2
            // 8), and its right edge narrows to offset3, half a thickness below dst.y.
            final int offset2 = (21 - radius) / 2;
            final int offset3 = dst.y + radius2;
            final int top = p5.y - offset2;
            final int bottom = p5.y + radius + offset2;
            // Both polygons have four points so PolygonProgress can morph between them: left is
            // collapsed onto p5.x and right reaches dst.x, so the head grows rightward.
            final Polygon left =
                new Polygon(new int[] { p5.x, p5.x, p5.x, p5.x }, new int[] { top, top, bottom,
                        bottom }, 4);
            final Polygon right =
                new Polygon(new int[] { p5.x, dst.x, dst.x, p5.x }, new int[] { top, offset3,
                        offset3, bottom }, 4);
            this.add(new PolygonEffect(c, left, right, color, Math.max(1, steps * (9)
                / (length)), fadeSteps, shape));
        }
        else {
            this.add(new SegmentShape(c, p4, dst, radius, color, Math.max(1, steps
                * endWidth / length), fadeSteps, shape));
        }
    }
}
