/*
 * View > Zoom Out: changes the font and row size of every table by one step
 * (DoubleRowPanel.addRows(-1)).
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class ZoomOutAction extends AbstractAction {

	final MainWindow owner;

	public ZoomOutAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Zoom Out");
		putValue(MNEMONIC_KEY, KeyEvent.VK_O);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Make every table's font and rows smaller (at most seven steps).");
	}

	public void actionPerformed(ActionEvent e) {
		owner.centerPanel.addRows(-1);
		owner.centerPanel.revalidate();
		owner.centerPanel.repaint();
	}
}
