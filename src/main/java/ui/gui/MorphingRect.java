/*
 * Interpolates a rectangle linearly from a source to a target over a fixed step count, moving x,
 * y, width and height by precomputed per-step deltas. After each setProgress, getDirtyRegions
 * reports either the union of the old and new bounds or both separately. fromPoints turns a
 * horizontal or vertical segment into a bar that grows from zero length along its axis.
 */
package ui.gui;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Support morphing of an origin rectangle to a target rectangle over separate
 * X and Y directions.
 */
class MorphingRect extends Rectangle2D.Double implements ProgressShape {
    private final Rectangle2D.Double source;
    private final Rectangle2D.Double target;
    private final Rectangle2D.Double delta;
    private final int steps;
    private int progress = 0;
    private final Rectangle2D scratch = new Rectangle2D.Double();
    private final Rectangle2D previousBounds;
    private final Rectangle2D currentBounds;
    private final ArrayList<Rectangle2D> movingRegions = new ArrayList<Rectangle2D>();
    private final ArrayList<Rectangle2D> idleRegions = new ArrayList<Rectangle2D>();

    MorphingRect(final Rectangle2D.Double source, final Rectangle2D.Double target,
            final int steps) {
        super(source.x, source.y, source.width, source.height);
        assert steps > 0;
        this.steps = steps;
        this.source = source;
        this.target = target;
        // Per-step deltas; e.g. source x 0, target x 30 and steps 3 give delta x 10, so progress 1
        // and 2 sit at x 10 and 20.
        this.delta = new Rectangle2D.Double((this.target.x - source.x) / this.steps,
                (this.target.y - source.y) / this.steps,
                (this.target.width - source.width) / this.steps,
                (this.target.height - source.height) / this.steps);
        // The region lists below hold these same objects, and setProgress updates them in place,
        // so the lists always reflect the latest bounds.
        this.previousBounds = getBounds2D();
        this.currentBounds = getBounds2D();
        this.movingRegions.add(this.scratch);
        this.idleRegions.add(this.previousBounds);
        this.idleRegions.add(this.currentBounds);
    }

    /**
     * A shape that already sits at its target and completes in one step; copy builds one of these.
     */
    MorphingRect(final Rectangle2D.Double target) {
        this(target, target, 1);
    }

    /**
     * Grows a horizontal or vertical bar of thickness w from src to dst. Note
     * that dst is modified when the segment points down or right.
     */
    static MorphingRect fromPoints(final Point2D.Double src, final Point2D.Double dst, final int w,
            final int steps) {
        double sourceWidth, width, sourceHeight, height;
        final double dx = dst.x - src.x, dy = dst.y - src.y;
        assert dx == 0 || dy == 0;
        // For a vertical segment the bar keeps width w and grows its height from 0. Pointing down,
        // dst is moved onto src so the target's origin is the upper end; pointing up, dst stays
        // and the origin travels from src up to dst while the height grows.
        if (dx == 0) {
            if (dy > 0) {
                dst.x = src.x;
                dst.y = src.y;
            }
            sourceWidth = w;
            width = w;
            sourceHeight = 0;
            height = Math.abs(dy);
        }
        else {
            if (dx > 0) {
                dst.x = src.x;
                dst.y = src.y;
            }
            sourceWidth = 0;
            width = Math.abs(dx);
            sourceHeight = w;
            height = w;
        }
        final Rectangle2D.Double source = new Rectangle2D.Double(src.x, src.y, sourceWidth, sourceHeight);
        final Rectangle2D.Double dest = new Rectangle2D.Double(dst.x, dst.y, width, height);
        return new MorphingRect(source, dest, steps);
    }

    @Override
    public int getSteps() {
        return this.steps;
    }

    public void setProgress(final int progress) {
        final int p = progress > this.steps ? this.steps : progress;
        // The last step snaps exactly to the target rather than source plus delta times steps;
        // other steps are recomputed only when progress changed.
        if (p == this.steps) {
            this.setRect(this.target.x, this.target.y, this.target.width, this.target.height);
        }
        else if (p != this.progress) {
            this.setRect(this.source.x + this.delta.x * p, this.source.y + this.delta.y * p,
                this.source.width + this.delta.width * p, this.source.height + this.delta.height * p);
        }
        this.progress = p;
        this.previousBounds.setRect(this.currentBounds);
        // The old current bounds become previous first, then the current ones are padded by one
        // pixel on each side.
        this.currentBounds.setRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
    }

    public List<Rectangle2D> getDirtyRegions() {
        if (this.currentBounds.intersects(this.previousBounds)) {
            this.scratch.setRect(this.previousBounds);
            this.scratch.add(this.currentBounds);
            return this.movingRegions;
        }
        return this.idleRegions;
    }

    public ProgressShape copy() {
        return new MorphingRect(this.target);
    }

    /**
     * Writes the unpadded current rectangle into damage and returns it.
     */
    public java.awt.geom.Rectangle2D.Double fillBounds(final Rectangle2D.Double damage) {
        damage.x = this.x;
        damage.y = this.y;
        damage.width = this.width;
        damage.height = this.height;
        return damage;
    }
}
