package ui.gui;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JComponent;

class ConnectorLine extends SerialGroup {
	/**
	 * Table column whose cell rectangles anchor the line ends.
	 */
	final static int COLUMN = 1;
	final AnimationContext app;

	ConnectorLine(final AnimationContext app, final JComponent component, final TableCell sourceCell,
			final TableCell targetCell) {
		super(app);
		this.app = app;

		/* Compute source/target points offset by table rectangles */
		final Rectangle sourceRect = sourceCell.table.getCellRect(sourceCell.row, COLUMN, false);
		final Rectangle targetRect = targetCell.table.getCellRect(targetCell.row, COLUMN, false);

		// Anchors lie 6 right and 4 down from the cell's top left corner.
		final Point sourcePoint = AnimationContext.localPoint(app, sourceCell.table, new Point(sourceRect.x + 6,
				sourceRect.y + 7 - 3));

		final Point targetPoint = AnimationContext.localPoint(app, targetCell.table, new Point(targetRect.x + 6,
				targetRect.y + 7 - 3));

		/* Draw crossline between source and target */
		final Rectangle clip = AnimationContext.visibleArea(app, component, component.getVisibleRect());
		// A line is drawn only when the ends are at least 7 pixels apart vertically.
		if (Math.abs(sourcePoint.y - targetPoint.y) >= 7) {
			final ControlFlowLine line = new ControlFlowLine(app, sourcePoint, // start
					targetPoint, // stop
					7, 11,
					true,
					AnimationContext.lineColor, // line color
					AnimationContext.durationOf(app, Timing.CONTROL_FLOW_LINE), // duration
					AnimationContext.durationOf(app, Timing.FADE_OUT), // tail duration
					clip);

			super.add(line);

			/* Add a copy of the line to the root group */
			this.app.root.add(line.copy());
		}
	}
}
