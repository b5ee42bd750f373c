/*
 * The about box: names the program and the machine's architecture and variant, with a button
 * that closes it. MainWindow.showAbout places and shows it.
 */
package ui.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

@SuppressWarnings("serial")
class AboutDialog extends JDialog {

	/**
	 * The main window the dialog belongs to; its own owner field leads to the user interface whose
	 * machine and body font fill the label.
	 */
	final MainWindow owner;
	final JLabel text;

	AboutDialog(MainWindow owner) {
		super(owner, "About Simple Machine");
		this.owner = owner;
		// The label uses Swing's HTML rendering, so the title, architecture and variant each sit
		// on a centred line of their own.
		text = new JLabel("<html><center><b>Simple Machine</b><br>" + owner.owner.machine.title
				+ "<br>Architecture: " + owner.owner.machine.architecture
				+ "<br>Variant: " + owner.owner.machine.variant + "</center></html>", SwingConstants.CENTER);
		text.setFont(owner.owner.bodyFont);
		JButton close = new JButton("OK");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK only hides the dialog instead of disposing of it, so the same dialog can be
				// shown again.
				setVisible(false);
			}
		});
		JPanel panel = new JPanel(new BorderLayout(0, 12));
		panel.setBorder(new EmptyBorder(16, 24, 12, 24));
		panel.add(text, BorderLayout.CENTER);
		panel.add(close, BorderLayout.SOUTH);
		setContentPane(panel);
		setResizable(false);
		// With resizing off, pack fixes the window to the label and button plus the empty border
		// of 16, 24, 12 and 24 pixels.
		pack();
	}
}
