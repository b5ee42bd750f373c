/*
 * Interpolates a rounded rectangle from a source to a target over a fixed step count, stepping arc
 * width and arc height along with position and size. Each setProgress moves the shape and shifts
 * the padded current bounds into the previous slot, so getDirtyRegions can report one merged
 * rectangle or the two separate ones.
 */
package ui.gui;

import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

class MorphingRoundRect extends RoundRectangle2D.Double implements ProgressShape {
    private final RoundRectangle2D.Double source;
    private final RoundRectangle2D.Double target;
    private final RoundRectangle2D.Double delta;
    private final int steps;
    private int progress = 0;
    private final Rectangle2D scratch = new Rectangle2D.Double();
    private final Rectangle2D previousBounds;
    private final Rectangle2D currentBounds;
    private final ArrayList<Rectangle2D> movingRegions = new ArrayList<Rectangle2D>();
    private final ArrayList<Rectangle2D> idleRegions = new ArrayList<Rectangle2D>();

    MorphingRoundRect(final RoundRectangle2D.Double source, final RoundRectangle2D.Double target,
            final int steps) {
        super(source.x, source.y, source.width, source.height, source.arcwidth,
            source.archeight);
        assert steps > 0;
        this.steps = steps;
        this.source = source;
        this.target = target;
        // Deltas include the arc sizes; e.g. arc width going from 0 to 8 over 4 steps rounds the
        // corners by 2 pixels per step.
        this.delta = new RoundRectangle2D.Double((this.target.x - source.x) / this.steps,
                (this.target.y - source.y) / this.steps,
                (this.target.width - source.width) / this.steps,
                (this.target.height - source.height) / this.steps,
                (this.target.arcwidth - source.arcwidth) / this.steps,
                (this.target.archeight - source.archeight) / this.steps);
        // getBounds2D returns a new rectangle on each call, so previous and current are separate
        // objects; the dirty-region lists hold these very objects.
        this.previousBounds = getBounds2D();
        this.currentBounds = getBounds2D();
        this.movingRegions.add(this.scratch);
        this.idleRegions.add(this.previousBounds);
        this.idleRegions.add(this.currentBounds);
    }

    MorphingRoundRect(final RoundRectangle2D.Double target) {
        this(target, target, 1);
    }

    @Override
    public int getSteps() {
        return this.steps;
    }

    public void setProgress(final int progress) {
        final int p = progress > this.steps ? this.steps : progress;
        // Reaching the last step copies the target exactly; intermediate steps use source plus
        // delta times progress and are skipped when progress is unchanged.
        if (p == this.steps) {
            this.setRoundRect(this.target.x, this.target.y, this.target.width, this.target.height,
                this.target.arcwidth, this.target.archeight);
        }
        else if (p != this.progress) {
            this.setRoundRect(this.source.x + this.delta.x * p, this.source.y + this.delta.y * p,
                this.source.width + this.delta.width * p, this.source.height +
                    this.delta.height * p, this.source.arcwidth + this.delta.arcwidth * p,
                this.source.archeight + this.delta.archeight * p);
        }
        this.progress = p;
        // Order matters: the old current bounds become previous before current is recomputed with
        // a one-pixel margin.
        this.previousBounds.setRect(this.currentBounds);
        this.currentBounds.setRect(this.x - 1, this.y - 1, this.width + 2, this.height + 2);
    }

    public List<Rectangle2D> getDirtyRegions() {
        // Overlapping old and new bounds are merged into the scratch rectangle; disjoint ones are
        // returned as two, so the gap between them is not repainted.
        if (this.currentBounds.intersects(this.previousBounds)) {
            this.scratch.setRect(this.previousBounds);
            this.scratch.add(this.currentBounds);
            return this.movingRegions;
        }
        return this.idleRegions;
    }

    public ProgressShape copy() {
        return new MorphingRoundRect(this.target);
    }

    /**
     * Fills damage with the unpadded current rectangle, ignoring the arcs, and returns it.
     */
    public java.awt.geom.Rectangle2D.Double fillBounds(final Rectangle2D.Double damage) {
        damage.x = this.x;
        damage.y = this.y;
        damage.width = this.width;
        damage.height = this.height;
        return damage;
    }
}
