/*
 * View > Zoom In: changes the font and row size of every table by one step
 * (DoubleRowPanel.addRows(1)).
 */
package ui.gui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
class ZoomInAction extends AbstractAction {

	final MainWindow owner;

	public ZoomInAction(MainWindow owner) {
		super();
		this.owner = owner;

		putValue(NAME, "Zoom In");
		putValue(MNEMONIC_KEY, KeyEvent.VK_I);
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, owner.settings.menuMask));
		putValue(SHORT_DESCRIPTION, "Make every table's font and rows larger.");
	}

	public void actionPerformed(ActionEvent e) {
		owner.centerPanel.addRows(1);
		owner.centerPanel.revalidate();
		owner.centerPanel.repaint();
	}
}
