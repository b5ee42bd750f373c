package ui.gui;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Specify how to draw a shape in a certain fraction of the full at the current
 * animation draw time.
 */
interface ProgressShape extends Shape {
    /**
     * What part of the screen must be repainted for the latest change.
     *
     * @return Regions to repaint.
     */
    public List<Rectangle2D> getDirtyRegions();

    /**
     * X starting pixel of the progress shape.
     *
     * @return N pixels.
     */
    public double getX();

    /**
     * Y starting pixel of the progress shape.
     *
     * @return N pixels.
     */
    public double getY();

    /**
     * Current width in pixels of the progress shape.
     *
     * @return N pixels.
     */
    public double getWidth();

    /**
     * Current height in pixels of the progress shape.
     *
     * @return N pixels.
     */
    public double getHeight();

    /**
     * Recompute the proper extent of this class for a given progress value.
     *
     * @param progress Number of steps done.
     */
    public void setProgress(int progress);

    /**
     * Number of update steps it takes to display a new image.
     *
     * @return N steps.
     */
    public int getSteps();

    /**
     * Duplicate shape.
     *
     * @return New shape that starts at the final shape.
     */
    public ProgressShape copy();

    /**
     * Bounds of the current geometry.
     *
     * @param damage Rectangle that may receive the bounds.
     * @return The current bounds.
     */
    public Rectangle2D.Double fillBounds(Rectangle2D.Double damage);
}
