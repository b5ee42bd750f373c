/*
 * Morphs a polygon point by point from a source to a target with the same point count, rounding
 * each interpolated point to whole pixels. One bounds rectangle, refreshed after every change,
 * serves as the dirty region and as the reported x, y, width and height.
 */
package ui.gui;

import java.awt.Polygon;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Morph a polygon into another one with the same number of points.
 */
class PolygonProgress extends Polygon implements ProgressShape {
    private final Polygon source;
    private final Polygon target;
    private final Point2D.Double[] deltas;
    private final int steps;
    private final Rectangle2D.Double bounds = new Rectangle2D.Double();
    private final List<Rectangle2D> parts = new ArrayList<Rectangle2D>();

    PolygonProgress(final Polygon source, final Polygon target, final int steps) {
        super(source.xpoints, source.ypoints, source.npoints);
        this.parts.add(this.bounds);
        this.source = source;
        this.target = target;
        this.steps = steps;
        assert source.npoints == this.target.npoints;
        // Per-point deltas in double precision; e.g. x going from 10 to 19 over 3 steps moves 3
        // pixels per step.
        this.deltas = new Point2D.Double[this.npoints];
        for (int i = 0; i < this.npoints; ++i) {
            this.deltas[i] =
                new Point2D.Double(((double) this.target.xpoints[i] -
                        (double) source.xpoints[i]) / (double) this.steps,
                    ((double) this.target.ypoints[i] -
                        (double) source.ypoints[i]) / (double) this.steps);
        }
        this.updateBounds();
    }

    PolygonProgress(final Polygon target) {
        this(target, target, 1);
    }

    private void updateBounds() {
        final Rectangle2D bounds2D = getBounds2D();
        this.bounds.setRect(bounds2D.getX(), bounds2D.getY(), bounds2D.getWidth(),
            bounds2D.getHeight());
    }

    @Override
    public int getSteps() {
        return this.steps;
    }

    @Override
    public void setProgress(final int progress) {
        final int p = progress > this.steps ? this.steps : progress;
        // The point list is rebuilt from the source each time rather than offset, so rounding
        // never accumulates, and at the last step the points round to the target.
        reset();
        for (int i = 0; i < this.source.npoints; ++i) {
            addPoint((int) Math.round(this.source.xpoints[i] + this.deltas[i].x * p),
                    (int) Math.round(this.source.ypoints[i] + this.deltas[i].y * p));
        }
        updateBounds();
    }

    @Override
    public List<Rectangle2D> getDirtyRegions() {
        // Only the current bounds are returned, unlike the rectangle morphs, which also cover the
        // previous extent.
        return this.parts;
    }

    @Override
    public ProgressShape copy() {
        return new PolygonProgress(this.target);
    }

    @Override
    public java.awt.geom.Rectangle2D.Double fillBounds(final Rectangle2D.Double damage) {
        // Returns its own bounds object and leaves damage untouched, so callers must not change
        // the result.
        return this.bounds;
    }

    @Override
    public double getX() {
        return this.bounds.x;
    }

    @Override
    public double getY() {
        return this.bounds.y;
    }

    @Override
    public double getWidth() {
        return this.bounds.width;
    }

    @Override
    public double getHeight() {
        return this.bounds.height;
    }
}
