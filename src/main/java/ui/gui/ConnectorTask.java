package ui.gui;

import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Task that connects the source and target cells of each component with a
 * connector line.
 */
class ConnectorTask extends AnimationTask {
	final AnimationContext app;

	/**
	 * Constructor
	 * 
	 * @param animationContext
	 *            containing object
	 */
	ConnectorTask(final AnimationContext animationContext) {
		super(animationContext);
		this.app = animationContext;
	}

	public void run() {
		// The group repaints dirty components before drawing the lines.
		final ParallelGroup group = new ConnectorRepaint(this);

		/* Connect source/target visible cells */
		for (final Iterator iter = this.app.dirtyComponents.keySet().iterator(); iter.hasNext();) {
			final JComponent comp = (JComponent) iter.next();
			final TableCell sourceCell = this.app.dirtyComponents.get(comp);
			final TableCell targetCell = this.app.entries.get(comp);
			// Components without both a source and a target cell are skipped.
			if (sourceCell != null && targetCell != null) {
				final ConnectorLine link = new ConnectorLine(this.app, comp, sourceCell, targetCell);
				group.add(link);
			}
		}

		schedule(group);
	}
}
