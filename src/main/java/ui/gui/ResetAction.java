/*
 * Run > Reset: the machine goes back to its start (PC, registers, flags, and the data regions of
 * the last checkpoint), the animation and the read and write highlights are cleared, and the tables
 * are editable again. Enabled while a program is loaded and not running.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
class ResetAction extends AbstractAction implements StateListener {

	final MainWindow owner;

	public ResetAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Reset");
		putValue(MNEMONIC_KEY, KeyEvent.VK_E);
		putValue(SHORT_DESCRIPTION, "Reset the machine to the start of the program.");
		setEnabled(false);

		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		// The machine's reset is not animated, as a load is not: hiding the animation clears it,
		// and a shown one is shown again after. The current-instruction mark stays.
		boolean shown = owner.animation.isShown();
		owner.animation.setShown(false);
		owner.owner.machine.reset();
		owner.animation.setShown(shown);
		owner.clearHighlights(false);
		owner.setCenterEnabled(true);
		owner.statusBar.setMessage("Reset.");
	}

	public void refresh() {
		setEnabled(!owner.running && owner.owner.machine.program.isLoaded());
	}
}
