/*
 * The table jobs under Xvfb, through each table's own cell editor: editing a memory byte, a
 * register, a label, an instruction and a data value (with refused values), the "B" column, the
 * double click on an address and the processor state after a step.
 */
package ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ui.gui.MainWindowTest.edt;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ui.AccessKind;
import ui.Attribute;
import ui.Machine;
import ui.MachineEvent;

/**
 * Each test opens a new window from the arguments "-a sm213 -v solution", loads PROGRAM into it
 * from a temporary file and disposes it afterwards. Every Swing call goes through edt, so it runs
 * on the event thread while the test thread waits for the result.
 */
public class TableEditTest {
	/**
	 * Yields two segments: code at 0x100, whose third row is the halt labelled b, and a data word
	 * 5 at 0x200 labelled a. The tests reach them as segments 0 and 1.
	 */
	static final String PROGRAM =
		".pos 0x100\n"
		+ "start: ld $a, r0     # r0 = &a\n"
		+ "       ld (r0), r1   # r1 = a\n"
		+ "b:     halt\n"
		+ ".pos 0x200\n"
		+ "a:     .long 5\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	MainWindow view;
	Machine machine;

	@Before
	public void start() throws Exception {
		UI ui = new UI(new ArrayList<String>(Arrays.asList("-a", "sm213", "-v", "solution")));
		// invokeAndWait makes sure view and machine are set before they are read.
		SwingUtilities.invokeAndWait(ui::launch);
		view = ui.view;
		machine = ui.machine;
		File file = folder.newFile("prog.s");
		try (PrintWriter out = new PrintWriter(file)) {
			out.print(PROGRAM);
		}
		edt(() -> {
			view.loadFile(file.getAbsolutePath());
			return null;
		});
	}

	@After
	public void stop() throws Exception {
		edt(() -> {
			view.dispose();
			return null;
		});
	}

	/**
	 * The panel's rows list holds two entries per segment, with the segment's CodeRow at the even
	 * index, so segment 1 is entry 2.
	 */
	CodeRow row(int segment) {
		return view.centerPanel.bottomPanel.rows.get(segment * 2);
	}

	/** Types text into the editor of a cell (the open one, if any) and presses Enter; returns whether the value was taken. */
	boolean edit(AssemblyTable table, int r, int c, String text) throws Exception {
		// An editor left open by a refused value is reused, not reopened. stopCellEditing returns
		// false when the editor refuses the text, and the editor then stays open, which red and
		// cancelCellEditing rely on.
		return edt(() -> {
			if (!table.isEditing())
				assertTrue(table.editCellAt(r, c));
			((JTextField) table.getEditorComponent()).setText(text);
			return table.getCellEditor().stopCellEditing();
		});
	}

	String status() throws Exception {
		return edt(() -> view.statusBar.label.getText());
	}

	/** Whether the open editor has the red error border. */
	boolean red(AssemblyTable table) throws Exception {
		// Assumes the editor's border is a CompoundBorder with a LineBorder outside, and compares
		// that line's color with UI.errorRed.
		return edt(() -> {
			CompoundBorder b = (CompoundBorder) ((JTextField) table.getEditorComponent()).getBorder();
			return ((LineBorder) b.getOutsideBorder()).getLineColor().equals(UI.errorRed);
		});
	}

	String shown(AssemblyTable table, int r, int c) throws Exception {
		return edt(() -> {
			// Goes through prepareRenderer, so the text is what the table would paint, whether the
			// renderer is a label or a text field.
			Component comp = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
			return comp instanceof JLabel ? ((JLabel) comp).getText() : ((JTextField) comp).getText();
		});
	}

	@Test
	public void editsAMemoryByteAndRefusesBadHex() throws Exception {
		AssemblyTable bytes = row(1).memoryView.table;
		// Row 0, column 4 of the data segment's byte table is the byte at 0x203, the fourth byte
		// of the word at 0x200.
		assertTrue(edit(bytes, 0, 4, "7f"));
		assertEquals(0x7f, machine.memory.read(0x203, 1)[0].get());
		// A refused hex value leaves memory as it was, keeps the editor open with a red border and
		// puts the message in the status bar.
		assertFalse(edit(bytes, 0, 4, "zz"));
		assertTrue(red(bytes));
		assertEquals("Invalid format.", status());
		assertEquals(0x7f, machine.memory.read(0x203, 1)[0].get());
		// This edit reuses the still-open editor. Once a value is taken, the status goes back to a
		// single space.
		assertTrue(edit(bytes, 0, 4, "ff"));
		assertEquals(0xff, machine.memory.read(0x203, 1)[0].get());
		assertEquals(" ", status());
	}

	@Test
	public void editsARegister() throws Exception {
		AssemblyTable regs = view.centerPanel.topPanel.registerPanel.table;
		// Row 2, column 1 is r2, typed as hex: ffffffff gives -1 as an int, and the nine-character
		// text is refused.
		assertTrue(edit(regs, 2, 1, "ffffffff"));
		assertEquals(-1, machine.registers.get(2));
		assertFalse(edit(regs, 2, 1, "12345678x"));
		assertEquals(-1, machine.registers.get(2));
		// locked while the program runs
		edt(() -> {
			view.setCenterEnabled(false);
			return null;
		});
		// With the center disabled, as while the program runs, editCellAt refuses to open an
		// editor.
		assertFalse(edt(() -> regs.editCellAt(2, 1)));
	}

	@Test
	public void editsLabelsAndInstructionsWithUndo() throws Exception {
		InstructionPanel code = (InstructionPanel) row(0).content;
		// Table columns sit one to the right of segment columns because of the B column. So table
		// column 2 is segment column 1, the label, and table column 3 is segment column 2, the
		// instruction.
		assertTrue(edit(code.table, 1, 2, "next"));
		assertEquals("next", code.segment.getValue(1, 1));
		// b already labels the halt row, so the rename is refused. The editor stays open until it
		// is cancelled, and next stays in place.
		assertFalse(edit(code.table, 1, 2, "b"));
		assertEquals("Duplicate label.", status());
		assertTrue(red(code.table));
		edt(() -> {
			code.table.getCellEditor().cancelCellEditing();
			return null;
		});
		assertEquals("next", code.segment.getValue(1, 1));
		assertTrue(edit(code.table, 2, 3, "nop"));
		assertEquals("nop", code.segment.getValue(2, 2));
		// A refused instruction sets a status longer than the single blank space, whatever its
		// wording.
		assertFalse(edit(code.table, 2, 3, "frobnicate r9"));
		assertTrue(status().length() > 1);
		edt(() -> {
			code.table.getCellEditor().cancelCellEditing();
			// Cancelling first closes the refused editor. Undo then reverts the nop edit, in both
			// the model and the rendered cell.
			view.undoManager.undo();
			return null;
		});
		assertEquals("halt", code.segment.getValue(2, 2));
		assertEquals("halt", shown(code.table, 2, 3));
	}

	@Test
	public void editsADataValue() throws Exception {
		DataPanel data = (DataPanel) row(1).content;
		// Data values are typed in decimal: -1 is stored in segment column 2 and shown back as -1,
		// while five is refused.
		assertTrue(edit(data.table, 0, 3, "-1"));
		assertEquals(-1, data.segment.getValue(0, 2));
		assertEquals("-1", shown(data.table, 0, 3));
		assertFalse(edit(data.table, 0, 3, "five"));
		assertEquals("Invalid format.", status());
	}

	@Test
	public void breakpointColumnSetsBreakpoints() throws Exception {
		InstructionPanel code = (InstructionPanel) row(0).content;
		edt(() -> {
			// Setting true in the B column of code row 2 sets an instruction breakpoint at that
			// row's address, which segment column 0 holds. Running then stops there, with a
			// message giving the address in lowercase hex without leading zeros.
			code.table.setValueAt(true, 2, 0);
			return null;
		});
		int address = (Integer) code.segment.getValue(2, 0);
		assertTrue(machine.hasBreakpoint(Attribute.BREAK, AccessKind.INSTRUCTION, address));
		assertEquals(Boolean.TRUE, edt(() -> code.table.getValueAt(2, 0)));
		assertEquals("Breakpoint at instruction 0x" + Integer.toHexString(address), machine.run(false, 0));
		DataPanel data = (DataPanel) row(1).content;
		edt(() -> {
			// In the data table the same column sets a memory-read breakpoint at the word's
			// address, 0x200.
			data.table.setValueAt(true, 0, 0);
			return null;
		});
		assertTrue(machine.hasBreakpoint(Attribute.BREAK, AccessKind.MEMORY_READ, 0x200));
		edt(() -> {
			new ClearBreaksAction(view).actionPerformed(null);
			return null;
		});
		assertFalse(machine.hasBreakpoint(Attribute.BREAK, AccessKind.INSTRUCTION, address));
		assertEquals(Boolean.FALSE, edt(() -> code.table.getValueAt(2, 0)));
	}

	@Test
	public void doubleClickOnAnAddressShowsItsSegment() throws Exception {
		// The observer keeps the segment of each SHOW_SEGMENT event and ignores every other event
		// type.
		AtomicReference<Object> shown = new AtomicReference<Object>();
		machine.addObserver((o, e) -> {
			if (((MachineEvent) e).type == MachineEvent.Type.SHOW_SEGMENT)
				shown.set(((MachineEvent) e).segment);
		});
		AssemblyTable bytes = row(0).memoryView.table;
		edt(() -> {
			// Selects row 1, then hands a synthetic press with a click count of 2 to every mouse
			// listener of the byte table, as a double click would. The test expects the event to
			// carry the code row's line object.
			bytes.changeSelection(1, 0, false, false);
			for (MouseListener l : bytes.getMouseListeners())
				l.mousePressed(new MouseEvent(bytes, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 2, false));
			return null;
		});
		assertSame(row(0).line, shown.get());
	}

	@Test
	public void stepShowsPcAndInstruction() throws Exception {
		// The test treats run(true, 0) as one step and calls it off the event thread.
		// refreshListeners then updates the state table before its row 0 is read: the pc, the
		// disassembled instruction at it, and a text containing the pc in hex.
		machine.run(true, 0);
		MemoryPanel state = view.centerPanel.topPanel.memoryPanel;
		edt(() -> {
			view.refreshListeners();
			assertEquals(machine.getPc(), state.state.getValue(0, 0));
			assertEquals(machine.instructionSet.disassemble(machine.memory, machine.getPc()), state.state.getValue(0, 1));
			assertTrue(((String) state.state.getValue(0, 2)).contains(Integer.toHexString(machine.getPc())));
			return null;
		});
	}

}
