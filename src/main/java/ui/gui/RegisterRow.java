/*
 * Builds a one-row register display over the given layout, reading it through a HistoryModel of
 * the machine's checkpoints. It is shown with the data font and colour and has a blank title.
 * onIndexChanged writes the new index into its only cell and resizes the panel.
 */
package ui.gui;

import java.util.Arrays;

import unnamed.HistoryModel;
import unnamed.TableData;
import unnamed.TableSpec;

/**
 * A one-row table showing the register at -offset using the data font and colour.
 */
class RegisterRow extends TablePanel {
	final MainWindow owner;

	RegisterRow(MainWindow owner, int offset, TableData layout) {
		super("", new MemoryTableModel(new TableSpec(new HistoryModel(owner.settings.machine.checkpoints),
		                Arrays.asList(new TableData[] { layout }),
		                Arrays.asList(new Integer[] { 0 }),
		                Arrays.asList(new Integer[] { 1 })),
                0, 1, 1, null,
		                Arrays.asList(new Integer[] { 2 }),
		                Arrays.asList(new String[] { "" })), owner.statusBar,
		        Arrays.asList(new ColumnSpec[] { new ViewLabel(-offset, 0, 0,
		                        owner.settings.compactLayout ? owner.settings.dataFontCompact
		                                : owner.settings.dataFont,
		                        owner.settings.dataColor, null,
		                        new BaseFormat(String.class, "%s")) }));
		this.owner = owner;

		// Rows are 6 pixels shorter than the default in compact layout and 3 pixels shorter
		// otherwise, which packs register rows tightly.
		table.setRowHeight(table.getRowHeight()
		        - (owner.settings.compactLayout ? 6 : 3));

		updateSize();
	}

	@Override
	public void onIndexChanged(int index) {
		// Cell (0, 0) is the only cell. The size is recomputed because the shown text may change
		// width.
		table.setValueAt(index, 0, 0);
		updateSize();
	}
}
