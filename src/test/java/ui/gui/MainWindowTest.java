/*
 * The window's jobs through its own actions, under Xvfb: start, open (load and drop), Step, the
 * Running Speed, Run to halt, Reset, View, About, the quit guard, Save, Undo/Redo, Zoom, Erase
 * Highlights, Exact Compl, Cut/Copy/Paste from the menu and the one/two column switch on resize.
 */
package ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.TransferHandler;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ui.Machine;
import ui.MachineEvent;

/**
 * Each test gets a freshly launched sm213 window from start, with PROGRAM written to prog.s but
 * not loaded; stop disposes every open window, dialogs included, so none carries into the next
 * test.
 */
public class MainWindowTest {
	/**
	 * ld $a takes 6 bytes, so one Step moves pc from 0x100 to 0x106; a at 0x200 holds 5, and b at
	 * 0x204 holds -1, the value the Exact Compl test reads.
	 */
	static final String PROGRAM =
		".pos 0x100\n"
		+ "start: ld $a, r0     # r0 = &a\n"
		+ "       ld (r0), r1   # r1 = a\n"
		+ "       inc r1\n"
		+ "       st r1, (r0)\n"
		+ "       halt\n"
		+ ".pos 0x200\n"
		+ "a:     .long 5\n"
		+ "b:     .long -1\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	UI ui;
	MainWindow view;
	Machine machine;
	File file;

	@Before
	public void start() throws Exception {
		ui = new UI(new ArrayList<String>(Arrays.asList("-a", "sm213", "-v", "solution")));
		// invokeAndWait returns only once launch has finished on the event thread, so view and
		// machine are set when they are read below.
		SwingUtilities.invokeAndWait(ui::launch);
		view = ui.view;
		machine = ui.machine;
		file = folder.newFile("prog.s");
		try (PrintWriter out = new PrintWriter(file)) {
			out.print(PROGRAM);
		}
	}

	@After
	public void stop() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/** Runs on the event thread and returns the result. */
	static <T> T edt(Callable<T> job) throws Exception {
		// A Runnable can neither return a value nor throw a checked exception, so the result and
		// any failure go out through these references, and the failure is rethrown on the test
		// thread.
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(job.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	static void perform(Action action) throws Exception {
		edt(() -> {
			action.actionPerformed(null);
			return null;
		});
	}

	String status() throws Exception {
		return edt(() -> view.statusBar.label.getText());
	}

	/**
	 * loadFile reads whatever file names at call time, so a test can point file elsewhere before
	 * calling load.
	 */
	void load() throws Exception {
		edt(() -> {
			view.loadFile(file.getAbsolutePath());
			return null;
		});
	}

	/** Presses the button labelled text in the first dialog that shows up. */
	static void answerDialog(String text) {
		// The timer fires on the event thread, which keeps dispatching while a modal dialog blocks
		// the call that opened it; the caller therefore arms it before that call, and it stops
		// after one click, so it answers one dialog.
		Timer timer = new Timer(100, null);
		timer.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					AbstractButton button = find(w, text);
					if (button != null) {
						timer.stop();
						button.doClick();
					}
				}
		});
		timer.start();
	}

	static AbstractButton find(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			if (child instanceof Container) {
				AbstractButton b = find((Container) child, text);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** Counts the coloured cells of every table under c. */
	static int highlights(Container c) {
		int n = 0;
		for (Component child : c.getComponents()) {
			if (child instanceof AssemblyTable)
				n += ((AssemblyTable) child).cellStates.size();
			// An AssemblyTable is a Container too, so its children are searched as well.
			if (child instanceof Container)
				n += highlights((Container) child);
		}
		return n;
	}

	@Test
	public void startsWithTitleMenusAndToolbar() throws Exception {
		assertTrue(view.getTitle().contains("sm213"));
		JMenuBar bar = view.getJMenuBar();
		ArrayList<String> menus = new ArrayList<String>();
		HashSet<KeyStroke> keys = new HashSet<KeyStroke>();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			menus.add(bar.getMenu(i).getText());
			// No two entries share a shortcut, so each one reaches its own entry.
			for (Component item : bar.getMenu(i).getMenuComponents())
				if (item instanceof JMenuItem && ((JMenuItem) item).getAccelerator() != null)
					assertTrue(((JMenuItem) item).getText(), keys.add(((JMenuItem) item).getAccelerator()));
		}
		assertEquals(Arrays.asList("File", "Edit", "View", "Run", "Debug", "Help"), menus);
		// The Run action stays disabled until a program is loaded.
		assertFalse(view.settings.isEnabled());
	}

	@Test
	public void loadFileShowsTheProgramAndRefusesOtherTypes() throws Exception {
		load();
		assertEquals("File loaded into memory.", status());
		// Right after a load no cell is coloured, pc is at the first .pos, 0x100, and Run becomes
		// enabled.
		assertEquals(0, (int) edt(() -> highlights(view.centerPanel.topPanel)));
		assertTrue(view.getTitle().endsWith("prog.s"));
		assertEquals(4, (int) edt(() -> view.centerPanel.bottomPanel.rows.size()));
		assertEquals(0x100, machine.getPc());
		assertTrue(view.settings.isEnabled());

		File other = folder.newFile("prog.txt");
		edt(() -> {
			view.loadFile(other.getAbsolutePath());
			return null;
		});
		// The .txt file is refused with a status message rather than an exception.
		assertEquals("Unable to load file; invalid file type.", status());
	}

	@Test
	public void opensADroppedFileAndIgnoresPlainText() throws Exception {
		TransferImporter importer = new TransferImporter(view);
		// Text that is not a URL loads nothing; a file URI ending in CRLF, the way a dropped URI
		// list arrives, is opened.
		edt(() -> importer.importData(new TransferHandler.TransferSupport(view.getContentPane(), new StringSelection("not a url"))));
		assertFalse(machine.program.isLoaded());
		edt(() -> importer.importData(new TransferHandler.TransferSupport(view.getContentPane(),
				new StringSelection(file.toURI().toString() + "\r\n"))));
		assertEquals("File loaded into memory.", status());
	}

	/** The row of a table that carries the current-instruction mark, or -1. */
	static int markedRow(AssemblyTable table) {
		synchronized (table.cellStates) {
			for (java.util.Map.Entry<unnamed.Cell, ApplyRequest> state : table.cellStates.entrySet())
				if (state.getValue().eventType == unnamed.EventType.CURSOR_SET)
					return state.getKey().row;
		}
		return -1;
	}

	@Test
	public void stepRunResetAndView() throws Exception {
		load();
		// The first Step runs ld $a, r0: pc moves 6 bytes to 0x106, and r0 holds a's address,
		// 0x200.
		perform(new StepAction(view));
		assertEquals(0x106, machine.getPc());
		assertEquals(0x200, machine.registers.get(0));

		// Opening the speed control leaves the duration at 1500; setting its slider, the CENTER
		// component of the speed frame, to 400 sets the machine's duration to 400.
		perform(view.speedControl);
		assertEquals(1500, machine.getDuration());
		edt(() -> {
			((JSlider) ((BorderLayout) view.speedFrame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER)).setValue(400);
			view.speedFrame.dispose();
			return null;
		});
		assertEquals(400, machine.getDuration());
		// during the wait after an instruction, the PC box names the marked instruction
		AssemblyTable code = edt(() -> view.centerPanel.bottomPanel.rows.get(0).content.table);
		// A 200 ms sleep inside the 400 ms wait catches the run between instructions, when the
		// state panel's first cell must equal column 0 of the marked row.
		perform(view.settings);
		Thread.sleep(200);
		assertTrue(edt(() -> view.centerPanel.topPanel.memoryPanel.state.getValue(0, 0)
				.equals(machine.program.getSegments().get(0).getValue(markedRow(code), 0))));
		// A zero duration lets the run finish; running is polled for up to 5 s, and afterwards a
		// holds 6 and the action is named Run.
		machine.setDuration(0);
		long end = System.currentTimeMillis() + 5000;
		while (edt(() -> view.running) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertTrue(status().startsWith("Halted"));
		assertEquals(6, machine.memory.readWord(0x200));
		assertEquals("Run", view.settings.getValue(Action.NAME));

		perform(new ResetAction(view));
		assertEquals("Reset.", status());
		// Reset moves the mark back to the first instruction, row 0.
		assertEquals(0, (int) edt(() -> markedRow(code)));

		AtomicReference<Object> shown = new AtomicReference<Object>();
		// The observer is added after reset, so only the SHOW_SEGMENT event sent by View is
		// caught; View shows the first segment.
		machine.addObserver((o, event) -> {
			if (((MachineEvent) event).type == MachineEvent.Type.SHOW_SEGMENT)
				shown.set(((MachineEvent) event).segment);
		});
		perform(new ViewAction(view));
		assertEquals(machine.program.getSegments().get(0), shown.get());
	}

	@Test
	public void animationTogglesFollowShowAndSurviveAReload() throws Exception {
		load();
		// The single-step toggle is enabled only once the animation is shown.
		assertFalse(view.sessionListener.isEnabled());
		perform(view.showAnimationAction);
		assertTrue(view.animation.isShown());
		assertTrue(view.sessionListener.isEnabled());
		perform(view.sessionListener);
		perform(view.stateListener);
		assertTrue(view.animation.singleStep && view.animation.fastForward);
		// A reload keeps the animation shown with both toggles on, and the state toggle's name
		// stays OFF_NAME.
		load();
		assertTrue(view.animation.isShown() && view.animation.singleStep && view.animation.fastForward);
		assertEquals(StateChangeListener.OFF_NAME, view.stateListener.getValue(Action.NAME));
	}

	@Test
	public void y86WindowOpensAndStepsTheExample() throws Exception {
		// Disposes the sm213 window first; the machine field still holds the old machine, so this
		// test reads ui.machine.
		stop();
		ui = new UI(new ArrayList<String>(Arrays.asList("-a", "y86-seq", "-v", "solution")));
		SwingUtilities.invokeAndWait(ui::launch);
		view = ui.view;
		// load() reads file, so pointing file at the y86 example makes the shared helper load it.
		file = new File(getClass().getResource("/examples/sum-y86.s").toURI());
		load();
		assertTrue(ui.view.getTitle().contains("y86-seq"));
		int pc = ui.machine.getPc();
		perform(new StepAction(view));
		assertNotEquals(pc, ui.machine.getPc());
	}

	@Test
	public void aboutOpensFromHelpButton() throws Exception {
		perform(view.helpButton);
		assertTrue(edt(() -> view.aboutDialog.isVisible()));
		assertTrue(view.aboutDialog.text.getText().contains("sm213"));
	}

	@Test
	public void quitAsksBeforeLosingUnsavedChanges() throws Exception {
		load();
		// With nothing changed, quit returns true without a dialog.
		assertTrue(edt(() -> view.quit()));
		// Changing the label in cell (0, 1) of the first segment from start to begin leaves the
		// program unsaved.
		edt(() -> {
			machine.program.getSegments().get(0).setValue("begin", 0, 1);
			return null;
		});
		// Each answer is armed before quit, because quit blocks in its dialog: Cancel makes it
		// return false, Discard Changes true.
		answerDialog("Cancel");
		assertFalse(edt(() -> view.quit()));
		answerDialog("Discard Changes");
		assertTrue(edt(() -> view.quit()));
	}

	@Test
	public void saveUndoAndRedo() throws Exception {
		load();
		SaveAction save = new SaveAction(view);
		UndoAction undo = new UndoAction(view);
		RedoAction redo = new RedoAction(view);
		// Undo starts disabled; one cell edit enables Save and Undo and gives Undo a name longer
		// than the bare word.
		assertFalse(undo.isEnabled());
		edt(() -> {
			machine.program.getSegments().get(0).setValue("begin", 0, 1);
			return null;
		});
		assertTrue(save.isEnabled());
		assertTrue(undo.isEnabled());
		assertNotEquals("Undo", undo.getValue(Action.NAME));

		// Undo brings back start, and Redo brings back begin.
		perform(undo);
		assertEquals("start", machine.program.getSegments().get(0).getValue(0, 1));
		assertTrue(redo.isEnabled());
		perform(redo);
		assertEquals("begin", machine.program.getSegments().get(0).getValue(0, 1));

		// Saving writes begin to prog.s and disables Save until the next change.
		perform(save);
		assertEquals("Saved to assembly file.", status());
		assertTrue(new String(Files.readAllBytes(file.toPath())).contains("begin"));
		assertFalse(save.isEnabled());
	}

	@Test
	public void zoomStopsSevenStepsDown() throws Exception {
		load();
		AssemblyTable table = edt(() -> view.centerPanel.bottomPanel.rows.get(0).content.table);
		int height = table.getRowHeight();
		// One zoom-in sets rowCount to 1 and makes rows taller.
		perform(new ZoomInAction(view));
		assertEquals(1, view.centerPanel.rowCount);
		assertTrue(table.getRowHeight() > height);
		ZoomOutAction out = new ZoomOutAction(view);
		// Ten zoom-outs from 1 pass 0 and stop at -7, so the last two change nothing, and rows end
		// shorter than at the start.
		for (int i = 0; i < 10; i++)
			perform(out);
		assertEquals(-7, view.centerPanel.rowCount);
		assertTrue(table.getRowHeight() < height);
	}

	@Test
	public void eraseHighlights() throws Exception {
		load();
		// A Step colours cells; the erase clears every coloured cell of every table in the window.
		perform(new StepAction(view));
		assertTrue(edt(() -> highlights(view.getContentPane())) > 0);
		perform(new EraseHighlightsAction(view));
		assertEquals(0, (int) edt(() -> highlights(view.getContentPane())));
	}

	/** The text that a cell of a code row's table shows. */
	String shown(int row, int r, int c) throws Exception {
		return edt(() -> {
			AssemblyTable table = view.centerPanel.bottomPanel.rows.get(row).content.table;
			return table.getColumnDescriptor(c).format(table.getValueAt(r, c), false);
		});
	}

	@Test
	public void exactComplSwitchesTheDisplayAndKeepsItAcrossALoad() throws Exception {
		load();
		// Cell (1, 3) of code row 2 shows b's -1; the exact display shows it unsigned, as 2^32 - 1
		// = 4294967295, and the setting survives a reload until toggled off.
		assertEquals("-1", shown(2, 1, 3));
		ExactComplDataAction exact = new ExactComplDataAction(view);
		perform(exact);
		assertEquals("4294967295", shown(2, 1, 3));
		assertEquals("Data shown exact (unsigned).", status());
		load();
		assertEquals("4294967295", shown(2, 1, 3));
		perform(exact);
		assertEquals("-1", shown(2, 1, 3));

		// A one-line program with ld $-3 tests the instruction switch: -3 reads as 2^32 - 3 =
		// 4294967293 in the instruction text, while column 4 still reads -3.
		try (PrintWriter out = new PrintWriter(file)) {
			out.print("start: ld $-3, r0 # -3\n");
		}
		load();
		ExactComplInsAction exactIns = new ExactComplInsAction(view);
		perform(exactIns);
		assertEquals("ld $4294967293, r0", shown(0, 0, 3));
		assertEquals("-3", shown(0, 0, 4));
		perform(exactIns);
		assertEquals("ld $-3, r0", shown(0, 0, 3));
	}

	/** Chooses a menu entry as a user does: opens the menu, then clicks the entry. */
	void choose(String menu, String entry) throws Exception {
		JMenu open = edt(() -> {
			JMenuBar bar = view.getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++)
				if (bar.getMenu(i).getText().equals(menu))
					return bar.getMenu(i);
			return null;
		});
		edt(() -> {
			// doClick opens the menu's popup, and the 200 ms sleep lets it show before the entry
			// is clicked, as with a user's two clicks.
			open.doClick(0);
			return null;
		});
		Thread.sleep(200);
		edt(() -> {
			for (Component item : open.getMenuComponents())
				if (item instanceof JMenuItem && entry.equals(((JMenuItem) item).getText()))
					((JMenuItem) item).doClick(0);
			return null;
		});
	}

	@Test
	public void cutCopyPasteFromTheMenuActOnTheCellBeingEdited() throws Exception {
		load();
		AssemblyTable table = edt(() -> view.centerPanel.bottomPanel.rows.get(0).content.table);
		JTextComponent field = edt(() -> {
			// editCellAt starts an editor on row 0, column 2; its text field must own the focus,
			// polled for up to 3 s, because the Edit entries act on the focused field.
			table.editCellAt(0, 2);
			JTextComponent f = (JTextComponent) table.getEditorComponent();
			f.requestFocusInWindow();
			return f;
		});
		long end = System.currentTimeMillis() + 3000;
		while (!edt(() -> field.isFocusOwner()) && System.currentTimeMillis() < end)
			Thread.sleep(20);
		edt(() -> {
			field.setText("start");
			field.selectAll();
			return null;
		});
		// Copying the whole text and then pasting at the caret after the fifth character gives
		// startstart; cutting characters 0 to 5 leaves start.
		choose("Edit", "Copy");
		edt(() -> {
			field.setCaretPosition(5);
			return null;
		});
		choose("Edit", "Paste");
		assertEquals("startstart", edt(() -> field.getText()));
		edt(() -> {
			field.select(0, 5);
			return null;
		});
		choose("Edit", "Cut");
		assertEquals("start", edt(() -> field.getText()));
	}

	@Test
	public void narrowWindowShowsOneCodeColumn() throws Exception {
		load();
		edt(() -> {
			// At 200 px wider than the pane width, the code area lays out two columns.
			view.setSize(view.getPaneWidth() + 200, view.getHeight());
			view.validate();
			return null;
		});
		Thread.sleep(300);
		assertEquals(2, (int) edt(() -> view.centerPanel.bottomPanel.layoutMode));
		edt(() -> {
			view.setSize(view.getPaneWidth() / 2, view.getHeight());
			view.validate();
			return null;
		});
		// The sleep lets the resize handling queue its work, and the empty edt call waits until
		// the events queued before it have run.
		Thread.sleep(300);
		edt(() -> null);
		assertEquals(1, (int) edt(() -> view.centerPanel.bottomPanel.layoutMode));
		// In one-column mode, data and instructions share a single pane.
		assertTrue(view.centerPanel.bottomPanel.dataPane == view.centerPanel.bottomPanel.instructionPane);
	}
}
