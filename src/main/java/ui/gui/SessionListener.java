/*
 * The Run-menu toggle for single-step animation: while it is on, each animation starts paused
 * until Resume (AnimationContext.singleStep). Like PauseAction it follows Show/Hide Animation and
 * the window's state, and is enabled only while the animation is shown.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

@SuppressWarnings("serial")
class SessionListener extends AbstractAction implements PropertyChangeListener, StateListener {
	final static String ON_NAME = "Single-Step Animation";
	final static String OFF_NAME = "Continuous Animation";
	final MainWindow owner;

	SessionListener(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(Action.NAME, ON_NAME);
		putValue(Action.SHORT_DESCRIPTION, "Start each instruction's animation paused.");
		setEnabled(false);

		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		owner.animation.singleStep = !owner.animation.singleStep;
		owner.statusBar.setMessage(owner.animation.singleStep ? "Animation starts paused; Resume plays it." : "Animation plays continuously.");
		updateState();
	}

	void updateState() {
		setEnabled(owner.animation.isShown());
		putValue(Action.NAME, owner.animation.singleStep ? OFF_NAME : ON_NAME);
	}

	public void refresh() {
		updateState();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		updateState();
	}
}
