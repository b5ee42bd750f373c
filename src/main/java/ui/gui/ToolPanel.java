/*
 * Puts the register and memory panels side by side in one row, each top-aligned, with zero-size
 * fillers at both ends. The status panel goes below them. setEditable and addRows forward to all
 * three panels. The panel's maximum width is kept at its preferred width, while its height is left
 * free.
 */
package ui.gui;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

/**
 * Holds the register, memory and status panels. With regFileInOwnCol the register and memory panels
 * go in a bordered column to the right. Otherwise a 9-pixel separator stacks them above the status
 * panel.
 */
class ToolPanel extends JPanel {
	RegisterPanel registerPanel;
	MemoryPanel memoryPanel;
	StatusPanel statusPanel;
	JPanel separator = null;
	final MainWindow owner;

	ToolPanel(MainWindow owner) {
		super();
		this.owner = owner;

		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		JPanel stackedPanel = new JPanel();
		JPanel ownColumn = null;
		stackedPanel.setLayout(new BoxLayout(stackedPanel, BoxLayout.PAGE_AXIS));
		// The 4-pixel top and 2-pixel bottom background margin matches the one on SplitView's
		// column panes.
		stackedPanel
				.setBorder(new MatteBorder(4, 0, 2, 0, owner.getBackground()));
		stackedPanel.setAlignmentY(0.0f);

		registerPanel = new RegisterPanel(owner);
		memoryPanel = new MemoryPanel(owner);
		statusPanel = new StatusPanel(owner);

		JPanel registerMemoryRow = new JPanel();
		registerMemoryRow.setLayout(new BoxLayout(registerMemoryRow,
				BoxLayout.LINE_AXIS));
		registerMemoryRow.setAlignmentX(0.0f);
		registerPanel.setAlignmentY(0.0f);
		memoryPanel.setAlignmentY(0.0f);

		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		Dimension size = new Dimension(0, 0);
		panel.add(new Box.Filler(size, size, size));
		panel.add(registerPanel);
		panel.add(memoryPanel);
		panel.add(new Box.Filler(size, size, size));
		registerMemoryRow.add(panel);

		if (owner.settings.regFileInOwnCol) {
			ownColumn = new JPanel();
			ownColumn.setLayout(new BoxLayout(ownColumn, BoxLayout.PAGE_AXIS));
			// This is the same layered left border and margin that SplitView puts on its columns,
			// so this column lines up with them visually.
			ownColumn.setBorder(new CompoundBorder(new CompoundBorder(
					new CompoundBorder(new MatteBorder(0, 1, 0, 0,
							owner.settings.borderColor.darker()),
							new MatteBorder(0, 3, 0, 0,
									owner.settings.borderColor)),
					new MatteBorder(0, 1, 0, 0,
							owner.settings.borderColor.darker())),
					new MatteBorder(4, 0, 2, 0, owner.getBackground())));
			ownColumn.add(registerMemoryRow);
			ownColumn.add(Box.createVerticalGlue());
			ownColumn.setAlignmentY(0.0f);
		} else {
			stackedPanel.add(registerMemoryRow);

			separator = new JPanel();
			// The width is this ToolPanel's preferred width at this point, before anything has
			// been added to it.
			separator.setPreferredSize(new Dimension(getPreferredSize().width,
					9));
			// From the outside in: a 2-pixel background gap above and below, then a darker 1-pixel
			// line, then a 2-pixel band of the border colour.
			separator.setBorder(new CompoundBorder(
					new MatteBorder(2, 0, 2, 0, owner.getBackground()),
					new CompoundBorder(new MatteBorder(1, 0, 1, 0,
							owner.settings.borderColor.darker()),
							new MatteBorder(2, 0, 2, 0,
									owner.settings.borderColor))));

			stackedPanel.add(separator);
			separator.setAlignmentX(0.0f);
		}

		JPanel statusPanelPanel = new JPanel();
		statusPanelPanel.setLayout(new BoxLayout(statusPanelPanel,
				BoxLayout.PAGE_AXIS));
		statusPanelPanel.setAlignmentX(0.0f);
		// An alignment of 1.0 pins the status panel's wrapper to the bottom along the vertical
		// axis.
		statusPanelPanel.setAlignmentY(1.0f);

		statusPanelPanel.add(statusPanel);
		stackedPanel.add(statusPanelPanel);

		add(stackedPanel);
		// In own-column mode the register column is added to the right of the stacked panel.
		if (ownColumn != null) {
			add(ownColumn);
		}

		// Caps the width at the preferred width and leaves the height free. addRows repeats this
		// because a zoom can change the preferred width.
		setMaximumSize(new Dimension(getPreferredSize().width,
				getMaximumSize().height));
	}

	/**
	 * Editability is passed to all three panels together, so they never disagree.
	 */
	void setEditable(boolean editable) {
		registerPanel.setEditable(editable);
		memoryPanel.setEditable(editable);
		statusPanel.setEditable(editable);
	}

	void addRows(int rows) {
		registerPanel.addRows(rows);
		memoryPanel.addRows(rows);
		statusPanel.addRows(rows);

		// Rows can widen the child panels, so the cap is taken again from the new preferred width.
		setMaximumSize(new Dimension(getPreferredSize().width,
				getMaximumSize().height));
	}

	int getPreferredWidth() {
		return getPreferredSize().width;
	}

	int getPreferredHeight() {
		return getPreferredSize().height;
	}
}
