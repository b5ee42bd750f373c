/*
 * A menu action that asks the machine's checkpoints to checkpoint data and then reports it in the
 * status bar. It starts disabled. It is enabled only while the window is not running and
 * checkpoints are available. Both checkpoint-history notifications (refresh) and window state
 * changes (onStateChanged) run the same test.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

import unnamed.HistoryListener;

class CheckpointAction extends AbstractAction implements HistoryListener,
        StateListener {
    final MainWindow owner;

    public CheckpointAction(MainWindow owner) {
        super();
        this.owner = owner;

        putValue(Action.NAME, "Checkpoint Data");
        putValue(Action.MNEMONIC_KEY, KeyEvent.VK_C);
        putValue(
                Action.ACCELERATOR_KEY,
                KeyStroke.getKeyStroke(KeyEvent.VK_C, owner.settings.menuMask
                        | InputEvent.SHIFT_MASK));
        putValue(Action.SHORT_DESCRIPTION, "Checkpoint data regions.");
        // The same listener is registered twice, so each state change calls refresh twice.
        owner.stateListeners.add(this);
        setEnabled(false);

        owner.settings.machine.checkpoints.addListener(this);
        owner.stateListeners.add(this);
    }

    public void actionPerformed(ActionEvent e) {
        owner.settings.machine.checkpoints.checkpoint(true);
        owner.statusBar.setMessage("Checkpointed.");
    }

    public void onStateChanged() {
        // This test must match refresh, so that the enabled state is the same whichever
        // notification arrives last.
        setEnabled(!owner.running
                && owner.settings.machine.checkpoints.isAvailable());
    }

    @Override
    public void refresh() {
        setEnabled(!owner.running
                && owner.settings.machine.checkpoints.isAvailable());
    }
}
