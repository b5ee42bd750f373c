/*
 * A menu action that turns the instruction animation on or off and moves the step delay between
 * the machine and the animation. When shown, the animation takes the machine's duration, and the
 * machine's own duration is set to 0. When hidden, the animation's duration goes back to the
 * machine. It starts disabled and listens to the checkpoint history. updateState enables it only
 * while checkpoints are available and sets the Show or Hide label to match.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import unnamed.HistoryListener;

class ShowAnimationAction extends AbstractAction implements HistoryListener,
        PropertyChangeListener {
    final static String SHOW_NAME = "Show Animation";
    final static String HIDE_NAME = "Hide Animation";
    final static int SHOW_KEY = KeyEvent.VK_A;
    final static int HIDE_KEY = KeyEvent.VK_H;
    final static String SHOW_DESCRIPTION = "Turn instruction animation on.";
    final static String HIDE_DESCRIPTION = "Turn instruction animation off.";
    final MainWindow owner;

    public ShowAnimationAction(MainWindow owner) {
        super();
        this.owner = owner;

        putValue(Action.NAME, SHOW_NAME);
        putValue(Action.MNEMONIC_KEY, SHOW_KEY);
        putValue(Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_D, owner.settings.menuMask));
        putValue(Action.SHORT_DESCRIPTION, SHOW_DESCRIPTION);
        setEnabled(false);

        owner.settings.machine.checkpoints.addListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        if (owner.animation.isShown()) {
            owner.animation.setShown(false);
            // The animation's duration is copied back, so the machine keeps the delay the
            // animation was using. For example, 1400 ms becomes the machine's duration.
            owner.settings.machine.setDuration(owner.animation.getDuration());
            if (owner.running) {
                owner.statusBar.setMessage(String.format("Running with %3.1fs duration.",
                        owner.settings.machine.getDuration() / 1000.0));
            } else {
                owner.statusBar.setMessage("Animation disabled.");
            }
        } else {
            // The machine's current duration is copied into the animation before any minimum is
            // applied.
            owner.animation.setDuration(owner.settings.machine.getDuration());
            // Durations under 200 ms are raised to 1400. For example, a machine duration of 100
            // gives a 1.4s animation, while 500 stays 500.
            if (owner.animation.getDuration() < 200) {
                owner.animation.setDuration(1400);
            }
            owner.animation.setShown(true);
            // This happens only after the value has been copied into the animation, because
            // setting it to zero first would lose it.
            owner.settings.machine.setDuration(0);
            if (owner.running) {
                owner.statusBar.setMessage(String.format("Running with %3.1fs long animation ...",
                        owner.animation.getDuration() / 1000.0));
            } else {
                owner.statusBar.setMessage(String.format("Animation enabled with %3.1fs duration ...",
                        owner.animation.getDuration() / 1000.0));
            }
        }

        // The label and enabled state are refreshed at once, so the menu shows the opposite choice
        // straight after the click.
        updateState();
    }

    public void updateState() {
        setEnabled(owner.settings.machine.checkpoints.isAvailable());
        if (owner.animation.isShown()) {
            putValue(Action.NAME, HIDE_NAME);
            putValue(Action.MNEMONIC_KEY, HIDE_KEY);
            putValue(Action.SHORT_DESCRIPTION, HIDE_DESCRIPTION);
        } else {
            putValue(Action.NAME, SHOW_NAME);
            putValue(Action.MNEMONIC_KEY, SHOW_KEY);
            putValue(Action.SHORT_DESCRIPTION, SHOW_DESCRIPTION);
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
