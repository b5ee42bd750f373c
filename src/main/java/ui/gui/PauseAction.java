/*
 * A menu action that pauses or resumes the instruction animation. Its label, mnemonic and tooltip
 * switch between the Pause and Resume forms to match the animation state. It starts disabled.
 * updateState enables it only while the animation is shown and the window is running. updateState
 * runs after each click, on window state changes (refresh) and on property changes.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

class PauseAction extends AbstractAction implements PropertyChangeListener,
        StateListener {
    final static String PAUSE_NAME = "Pause";
    final static String RESUME_NAME = "Resume";
    final static int PAUSE_KEY = KeyEvent.VK_P;
    final static int RESUME_KEY = KeyEvent.VK_R;
    final static String PAUSE_DESCRIPTION = "Pause instruction animation.";
    final static String RESUME_DESCRIPTION = "Resume instruction animation.";
    final MainWindow owner;

    public PauseAction(MainWindow owner) {
        super();
        this.owner = owner;

        putValue(Action.NAME, PAUSE_NAME);
        putValue(Action.MNEMONIC_KEY, PAUSE_KEY);
        putValue(Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_P, owner.settings.menuMask));
        putValue(Action.SHORT_DESCRIPTION, PAUSE_DESCRIPTION);
        setEnabled(false);

        owner.stateListeners.add(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.animation.isPaused()) {
            owner.animation.resume();
            // The duration is in milliseconds, so 1400 is shown as "1.4s".
            owner.statusBar.setMessage(String.format("Running with %3.1fs long animation ...",
                    owner.animation.getDuration() / 1000.0));
        } else {
            owner.animation.pause();
            owner.statusBar.setMessage("Animation paused.");
        }
        // The label is updated at once, without waiting for a state notification.
        updateState();
    }

    public void updateState() {
        setEnabled(owner.animation.isShown() && owner.running);
        // The Resume form needs all three conditions. An animation that is paused but hidden shows
        // Pause and is disabled.
        if (owner.animation.isShown() && owner.running
                && owner.animation.isPaused()) {
            putValue(Action.NAME, RESUME_NAME);
            putValue(Action.MNEMONIC_KEY, RESUME_KEY);
            putValue(Action.SHORT_DESCRIPTION, RESUME_DESCRIPTION);
        } else {
            putValue(Action.NAME, PAUSE_NAME);
            putValue(Action.MNEMONIC_KEY, PAUSE_KEY);
            putValue(Action.SHORT_DESCRIPTION, PAUSE_DESCRIPTION);
        }
    }

    @Override
    public void refresh() {
        updateState();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        updateState();
    }
}
