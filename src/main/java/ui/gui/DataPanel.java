/*
 * The table of a data segment: a "B" column of memory-read breakpoints, then the address, label,
 * value and comment of each .long line. The value is shown in decimal, signed or, once Exact is
 * chosen, unsigned; label, value and comment are edited in place as undoable edits.
 */
package ui.gui;

import java.util.Arrays;

import javax.swing.JComponent;

import unnamed.DataSegment;
import unnamed.TableData;
import unnamed.TableSpec;

/** The data of one segment, beside its memory view. */
class DataPanel extends TablePanel {
	final MainWindow owner;
	final DataSegment segment;
	final MemoryView view;
	
	DataPanel(MainWindow owner, DataSegment segment, MemoryView view) {
		super("Data",
				new MemoryTableModel(new TableSpec(null,
						Arrays.asList(new TableData[] { new BreakpointTableModel(owner, segment), segment }),
						Arrays.asList(new Integer[] { 0, 0 }),
						Arrays.asList(new Integer[] { Integer.MAX_VALUE, Integer.MAX_VALUE })),
						0, segment.getRowCount(), 1,
						Arrays.asList(new Integer[] { 0, 1 }), Arrays.asList(new Integer[] { 2, 3, 4 }),
						Arrays.asList(new String[] { "B", "Addr", "Label", "Value", "Comment" })),
				owner.statusBar,
				Arrays.asList(new ColumnSpec[] {
						new ViewCheckBox(null),
						new ViewLabel(0, 8, 4, owner.owner.smallFont, owner.owner.labelColor, owner.owner.themeA,
								new RadixNumberFormat(Integer.class, "0x%x:", 16)),
						new ViewTextField(8, 2, owner.owner.monoFont, null, owner.owner.themeA,
								new BaseFormat(String.class, "%s")),
						new ViewTextField(11, 4, owner.owner.monoFont, null, owner.owner.themeA,
								new RadixNumberFormat(Integer.class, "%d", 10)),
						new ViewTextField(-16, 2, owner.owner.monoFont, null, owner.owner.themeA,
								new BaseFormat(String.class, "%s"))
				}));
		this.owner = owner;
		this.segment = segment;
		this.view = view;
		
		table.addUndoListener(owner.undoManager);
	}
	
	void setRowCount(int rows) {
		((MemoryTableModel)table.getModel()).setRowCount(rows);
		updateSize();
	}
	
	JComponent getContentComponent() {
		return table;
	}
}
