/*
 * The Run-menu toggle for fast-forward animation: while it is on, animations play without the
 * single-step pauses (AnimationContext.fastForward). Like PauseAction it follows Show/Hide Animation
 * and the window's state, and is enabled only while the animation is shown.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

@SuppressWarnings("serial")
class StateChangeListener extends AbstractAction implements PropertyChangeListener, StateListener {
	final static String ON_NAME = "Fast Forward Animation";
	final static String OFF_NAME = "Stop Fast Forward";
	final MainWindow owner;

	StateChangeListener(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(Action.NAME, ON_NAME);
		putValue(Action.SHORT_DESCRIPTION, "Play animations without single-step pauses.");
		setEnabled(false);

		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		owner.animation.fastForward = !owner.animation.fastForward;
		owner.statusBar.setMessage(owner.animation.fastForward ? "Animation fast forward on." : "Animation fast forward off.");
		updateState();
	}

	void updateState() {
		setEnabled(owner.animation.isShown());
		putValue(Action.NAME, owner.animation.fastForward ? OFF_NAME : ON_NAME);
	}

	public void refresh() {
		updateState();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		updateState();
	}
}
