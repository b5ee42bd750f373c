/*
 * Run > View: shows the segment holding the current PC, as a double click on an instruction
 * memory view's address does for that address. Enabled while a program is loaded.
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;

import ui.Machine;

@SuppressWarnings("serial")
class ViewAction extends AbstractAction implements StateListener {

	final MainWindow owner;

	public ViewAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "View");
		putValue(MNEMONIC_KEY, KeyEvent.VK_V);
		putValue(SHORT_DESCRIPTION, "Show the segment holding the PC.");
		setEnabled(false);

		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		Machine machine = owner.owner.machine;
		owner.centerPanel.reset(true);
		machine.showSegment(machine.memory.segmentAt(machine.getPc()));
	}

	public void refresh() {
		setEnabled(owner.owner.machine.program.isLoaded());
	}
}
