/*
 * A column of CodeRows stacked top to bottom, the view of a ContentPanel; edit state and scale go
 * to every row it holds.
 */
package ui.gui;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

@SuppressWarnings("serial")
class CodeArea extends JPanel {

	final MainWindow owner;

	CodeArea(MainWindow owner) {
		super();
		this.owner = owner;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
	}

	void setActive(boolean state) {
		for (Component c : getComponents())
			if (c instanceof CodeRow)
				((CodeRow) c).setActive(state);
	}

	void setScale(int size) {
		for (Component c : getComponents())
			if (c instanceof CodeRow)
				((CodeRow) c).setScale(size);
	}
}
