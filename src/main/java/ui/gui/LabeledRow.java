/*
 * Builds a one-row, one-column panel. Its MemoryTableModel reads the given layout through a
 * HistoryModel over the machine's checkpoints. Its single ViewLabel column displays values at
 * -offset. onIndexChanged writes the new index into the only cell and then resizes the panel to
 * fit.
 */
package ui.gui;

import java.util.Arrays;

import unnamed.HistoryModel;
import unnamed.TableData;
import unnamed.TableSpec;

/**
 * A one-row table showing the current instruction at -offset using the instruction font and colour.
 * The title is blank when hideInstructionTitle is set.
 */
class LabeledRow extends TablePanel {
	final MainWindow owner;

	LabeledRow(MainWindow owner, String model, int offset, TableData layout) {
		// The font depends on compactLayout, and the title depends on hideInstructionTitle, both
		// read once at construction.
		super(
		        model,
		        new MemoryTableModel(new TableSpec(new HistoryModel(owner.settings.machine.checkpoints),
		                        Arrays.asList(new TableData[] { layout }),
		                        Arrays.asList(new Integer[] { 0 }),
		                        Arrays.asList(new Integer[] { 1 })),
		                        0,
		                        1,
		                        1,
		                        null,
		                        Arrays.asList(new Integer[] { 1 }),
		                        Arrays.asList(new String[] { owner.settings.hideInstructionTitle ? "" : "Current Instruction" })),
		        owner.statusBar,
		        Arrays.asList(new ColumnSpec[] { new ViewLabel(-offset,
		                        0,
		                        0,
		                        owner.settings.compactLayout ? owner.settings.instrFontCompact
		                                : owner.settings.instrFont,
		                        owner.settings.instrColor, null,
		                        new BaseFormat(String.class, "%s")) }));
		this.owner = owner;

		// In normal layout the row is 10 pixels taller than the table's default. Compact layout
		// keeps the default.
		table.setRowHeight(table.getRowHeight()
		        + (owner.settings.compactLayout ? 0 : 10));
		// The size is recomputed after the row height changes, so the panel is not laid out at the
		// old height.
		updateSize();
	}

	@Override
	public void onIndexChanged(int index) {
		// Cell (0, 0) is the only cell. Resizing afterwards keeps the panel fitted to text of a
		// different width.
		table.setValueAt(index, 0, 0);
		updateSize();
	}
}
