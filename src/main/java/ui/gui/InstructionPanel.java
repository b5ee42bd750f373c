/*
 * The table of an instruction segment: a "B" column of instruction breakpoints, then the address,
 * label, instruction and comment of each line. Label, instruction and comment are edited in place;
 * the segment turns each edit into an undoable edit for the window's undo manager.
 */
package ui.gui;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import unnamed.InstructionSegment;
import unnamed.Listing;
import unnamed.TableData;
import unnamed.TableSpec;

class InstructionPanel extends TablePanel {
	// a decimal number standing alone, as an instruction's constants and offsets are written
	static final Pattern CONSTANT = Pattern.compile("(?<!\\w)-?\\d{1,10}(?!\\w)");
	final MainWindow owner;
	final InstructionSegment segment;
	final MemoryView view;
	// the ScrollColumn holding this panel; FlowSelectListener finds it on first use
	ScrollColumn column = null;
	
	InstructionPanel(MainWindow owner, InstructionSegment segment, MemoryView view) {
		super("Instructions", listingModel(owner, segment, "Instruction"), owner.statusBar,
				listingColumns(owner, new ViewTextField(20, 2, owner.owner.monoFont, null, owner.owner.themeA,
						new BaseFormat(String.class, "%s") {
							// The decimal constants of the instruction, as 32-bit numbers: unsigned
							// when exact, else signed; the rest of the text stays as written.
							@Override
							String format(Object object, boolean preferUnsigned) {
								Matcher constant = CONSTANT.matcher(object.toString());
								StringBuffer text = new StringBuffer();
								while (constant.find()) {
									long value = Long.parseLong(constant.group());
									constant.appendReplacement(text, String.valueOf(preferUnsigned ? value & 0xffffffffL : (int) value));
								}
								return constant.appendTail(text).toString();
							}
						})));
		this.owner = owner;
		this.segment = segment;
		this.view = view;
		
		table.addCellListener(new FlowSelectListener(this, owner));
		table.addUndoListener(owner.undoManager);
	}
	
	/** The model of a segment's table: the "B" column of its breakpoints beside its listing. */
	static MemoryTableModel listingModel(MainWindow owner, Listing segment, String valueName) {
		return new MemoryTableModel(new TableSpec(null,
				Arrays.asList(new TableData[] { new BreakpointTableModel(owner, segment), segment }),
				Arrays.asList(new Integer[] { 0, 0 }),
				Arrays.asList(new Integer[] { Integer.MAX_VALUE, Integer.MAX_VALUE })),
				0, segment.getRowCount(), 1,
				Arrays.asList(new Integer[] { 0, 1 }), Arrays.asList(new Integer[] { 2, 3, 4 }),
				Arrays.asList(new String[] { "B", "Addr", "Label", valueName, "Comment" }));
	}

	/** The columns of a segment's table: B, address, label, the given value column and comment. */
	static List<ColumnSpec> listingColumns(MainWindow owner, ColumnSpec value) {
		return Arrays.asList(new ColumnSpec[] {
				new ViewCheckBox(null),
				new ViewLabel(0, 8, 4, owner.owner.smallFont, owner.owner.labelColor, owner.owner.themeA,
						new RadixNumberFormat(Integer.class, "0x%x:", 16)),
				new ViewTextField(8, 2, owner.owner.monoFont, null, owner.owner.themeA,
						new BaseFormat(String.class, "%s")),
				value,
				new ViewTextField(-16, 2, owner.owner.monoFont, null, owner.owner.themeA,
						new BaseFormat(String.class, "%s"))
		});
	}
	
	void setRowCount(int rows) {
		((MemoryTableModel)table.getModel()).setRowCount(rows);
		updateSize();
	}
	
	JComponent getContentComponent() {
		return table;
	}
}
