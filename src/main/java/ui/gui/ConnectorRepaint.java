package ui.gui;

import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Parallel group that repaints the dirty components before playing its
 * animations.
 */
class ConnectorRepaint extends ParallelGroup {
	final ConnectorTask task;

	ConnectorRepaint(final ConnectorTask task) {
		super(task.app);
		this.task = task;
	}

	/**
	 * Dirty components are painted immediately so lines are drawn over current contents.
	 */
	@Override
	public void play() {
		/* Repaint dirty contents */
		for (final Iterator iter = Arrays.asList(this.task.app.components).iterator(); iter.hasNext();) {
			final JComponent comp = (JComponent) iter.next();
			if (comp.getParent() instanceof JComponent) {
				final JComponent jc = (JComponent) comp.getParent();
				jc.paintImmediately(comp.getBounds());
			}
		}

		super.play(); // proceed with animations
	}
}
