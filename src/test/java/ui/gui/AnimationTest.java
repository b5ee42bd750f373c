package ui.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The animation of Step with the SM213 example loaded and the animation shown, through the
 * window's own menu actions (run under Xvfb).
 */
public class AnimationTest {
	private MainWindow window;

	@Before
	public void openSumExample() throws Exception {
		final UI ui = new UI(new ArrayList<String>(Arrays.asList("-a", "sm213", "-v", "solution")));
		final String path = new File(getClass().getResource("/examples/sum.s").toURI()).getPath();
		SwingUtilities.invokeAndWait(() -> {
			ui.launch();
			window = ui.view;
			window.loadFile(path);
			// Tall enough that the data segment is visible: only visible cells are animated.
			window.setSize(1280, 1000);
			window.validate();
		});
		perform("Show Animation");
		window.animation.setDuration(1000);
		assertTrue(window.animation.isShown());
	}

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(() -> window.dispose());
	}

	/** Finds the Run-menu entry with this name and performs it on the event dispatch thread. */
	private void perform(final String name) throws Exception {
		perform(action(name));
	}

	private void perform(final Action action) throws Exception {
		SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
	}

	private Action action(String name) {
		for (int m = 0; m < window.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = window.getJMenuBar().getMenu(m);
			for (int i = 0; menu != null && i < menu.getItemCount(); i++) {
				JMenuItem item = menu.getItem(i);
				if (item != null && name.equals(item.getText()))
					return item.getAction();
			}
		}
		throw new AssertionError("no menu entry " + name);
	}

	private List<MemoryBlock> blocks() {
		synchronized (window.animation.blocks) {
			List<MemoryBlock> list = new ArrayList<MemoryBlock>();
			for (Object block : window.animation.blocks)
				list.add((MemoryBlock) block);
			return list;
		}
	}

	/** The rows of the pending control-flow mark (source, target), or null if none is pending. */
	private int[] pendingLine() {
		for (Map.Entry<javax.swing.JComponent, TableCell> mark : window.animation.dirtyComponents.entrySet())
			if (mark.getValue() != null)
				return new int[] { mark.getValue().row, window.animation.entries.get(mark.getKey()).row };
		return null;
	}

	@Test
	public void loadShowsBoxesAndJumpMarksLineAndNextStepClearsThem() throws Exception {
		// n's high byte 0x80 is not the first column: the loaded value reads as the word, unsigned
		SwingUtilities.invokeAndWait(() -> {
			try {
				window.owner.machine.memory.writeWord(0x1000, 0x8003);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		List<MemoryBlock> loadBoxes = null;
		int[] jump = null;
		for (int i = 0; i < 60 && (loadBoxes == null || jump == null); i++) {
			perform("Step");
			for (MemoryBlock block : blocks()) {
				// A load moves the address box onto memory and the value back as "mem: 0x…".
				if (loadBoxes == null && block.label.startsWith("mem: 0x")) {
					assertEquals("mem: 0x8003", block.label);
					loadBoxes = blocks();
					perform("Step");
					for (MemoryBlock old : loadBoxes) {
						assertFalse(blocks().contains(old));
						assertNull(old.pending);
					}
					break;
				}
			}
			int[] line = pendingLine();
			if (jump == null && line != null && Math.abs(line[0] - line[1]) > 1) {
				jump = line;
				perform("Step");
				// The next Step drew and faded the line: the mark is gone and root is empty again.
				int[] next = pendingLine();
				assertTrue(next == null || next[0] == jump[1]);
				assertTrue(window.animation.root.isEmpty());
			}
		}
		assertNotNull("no load animated", loadBoxes);
		assertNotNull("no jump marked", jump);
	}

	/** A step's animation holds while paused, plays on after Resume and ends when stopped. */
	@Test
	public void aStepsAnimationHoldsOnPausePlaysOnResumeAndEndsOnStop() throws Exception {
		final AtomicInteger frames = new AtomicInteger();
		final AnimationTask task = new AnimationTask(window.animation) {
			public void run() {
				schedule(new Animation(window.animation) {
					boolean step() {
						frames.incrementAndGet();
						return true;
					}
				});
			}
		};
		Thread worker = new Thread(task::execute);
		worker.start();
		long end = System.currentTimeMillis() + 5000;
		while (frames.get() == 0 && System.currentTimeMillis() < end)
			Thread.sleep(1);
		task.onPause();
		Thread.sleep(100);
		int held = frames.get();
		Thread.sleep(200);
		assertEquals(held, frames.get());
		task.resume();
		end = System.currentTimeMillis() + 5000;
		while (frames.get() == held && System.currentTimeMillis() < end)
			Thread.sleep(1);
		assertTrue(frames.get() > held);
		task.stop();
		worker.join(5000);
		assertFalse(worker.isAlive());
	}

	private List<Rectangle> overlays() throws Exception {
		final List<Rectangle> bounds = new ArrayList<Rectangle>();
		SwingUtilities.invokeAndWait(() -> {
			for (Component c : window.getLayeredPane().getComponents())
				if (c instanceof LayerOverlay)
					bounds.add(c.getBounds());
		});
		return bounds;
	}

	@Test
	public void pauseHoldsTheAnimationOfARunUntilResumeAndResetIsNotAnimated() throws Exception {
		// a single-stepped Step leaves nothing paused for the Run below
		perform(window.sessionListener);
		perform("Step");
		perform(window.sessionListener);
		final List<MemoryBlock> before = blocks();
		perform(window.settings);
		long end = System.currentTimeMillis() + 10000;
		boolean started = false;
		while (!started && System.currentTimeMillis() < end) {
			for (MemoryBlock block : blocks())
				started |= !before.contains(block);
			Thread.sleep(1);
		}
		assertTrue(started);
		perform(window.pauseAction);
		assertTrue(window.animation.isPaused());
		Thread.sleep(100);
		List<Rectangle> held = overlays();
		Thread.sleep(600);
		assertEquals(held, overlays());
		perform(window.pauseAction);
		perform(window.settings);
		end = System.currentTimeMillis() + 20000;
		while (window.running && System.currentTimeMillis() < end)
			Thread.sleep(20);
		assertFalse(window.running);

		long start = System.currentTimeMillis();
		perform("Reset");
		assertTrue(System.currentTimeMillis() - start < 1000);
		assertTrue(window.animation.isShown());
	}
}
