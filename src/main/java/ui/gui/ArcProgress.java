/*
 * Arc shape whose angle extent grows from zero toward the extent given to the constructor as
 * setProgress is called with step numbers. The frame and start angle stay fixed, and the dirty
 * region list holds a single entry: the bounds of the full sweep.
 */
package ui.gui;

import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Progress shape that sweeps an arc's angle extent over a positive number of
 * steps specified in the constructor.
 */
class ArcProgress extends Arc2D.Double implements ProgressShape {
	private double angleStep;
	private final int arcType;
	private final int steps;
	private int currentStep = 0;
	private final Rectangle2D initialBounds;
	private final ArrayList<Rectangle2D> boundsHistory = new ArrayList<Rectangle2D>();

	ArcProgress(final double x, final double y, final double width, final double height,
			final double angleStart, final double angleExtent, final int arcType, final int steps) {
		super(x, y, width, height, angleStart, angleExtent, arcType);
		assert steps > 0;
		this.arcType = arcType;
		this.steps = steps;
		// For example, an extent of 90 over 3 steps gives angleStep 30, so steps 1, 2 and 3 yield
		// extents 30, 60 and 90.
		this.angleStep = angleExtent / this.steps;
		// Bounds are taken before the extent is reset to 0, so the recorded dirty region covers
		// the finished arc rather than the empty one.
		this.initialBounds = this.getBounds2D();
		this.boundsHistory.add(this.initialBounds);
		this.setAngleExtent(0);
	}

	ArcProgress(final double x, final double y, final double width, final double height,
			final double angleStart, final double angleExtent, final int arcType) {
		this(x, y, width, height, angleStart, angleExtent, arcType, 1);
	}

	public int getSteps() {
		return this.steps;
	}

	public void setProgress(int step) {
		if (step > this.steps) {
			step = this.steps;
		}

		// One step forward adds angleStep to the current extent. Any other change, such as 0 to 3,
		// recomputes angleStep * step directly. Repeating the current step leaves the extent
		// unchanged.
		if (step == this.currentStep + 1) {
			this.setAngleExtent(this.getAngleExtent() + this.angleStep);
		} else if (step != this.currentStep) {
			this.setAngleExtent(this.angleStep * step);
		}

		this.currentStep = step;
	}

	public List<Rectangle2D> getDirtyRegions() {
		return this.boundsHistory;
	}

	/**
	 * The copy sweeps the full extent in a single step, because the seven-argument constructor
	 * passes a step count of 1.
	 */
	public ProgressShape copy() {
		return new ArcProgress(this.x, // x
				this.y, // y
				this.width, // width
				this.height, // height
				this.start, // start
				this.angleStep * this.steps, this.arcType); // extent
	}

	public Rectangle2D.Double fillBounds(final Rectangle2D.Double rect) {
		rect.x = this.x;
		rect.y = this.y;
		rect.width = this.width;
		rect.height = this.height;
		return rect;
	}
}
