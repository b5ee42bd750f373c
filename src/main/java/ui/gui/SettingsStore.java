/*
 * The window's settings (MainWindow.settings): the menu mask, the machine, and the colours, fonts
 * and layout flags the panels read. It is also the first Run-menu entry, Run: it runs the program
 * on a worker thread until it halts, faults, meets a breakpoint or Run is pressed again, and its
 * label changes to Stop meanwhile.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

import ui.Machine;

@SuppressWarnings("serial")
class SettingsStore extends AbstractAction implements Refreshable, StateListener {

	final MainWindow owner;
	/** The accelerator modifier: Cmd on the Mac, Ctrl elsewhere. */
	final int menuMask;
	final Machine machine;
	final Font font;
	final Color panelBorderColor, toolBarBackground, toolBarBorderColor, borderColor;
	final boolean showExtraTools = false;
	final boolean regFileInOwnCol, compactLayout, hideInstructionTitle = false;
	/** ViewLabel takes these as its font ... */
	final Font dataFont, dataFontCompact, instrFont, instrFontCompact;
	/** ... and these as its text colour. */
	final Color dataColor, instrColor;

	SettingsStore(MainWindow owner) {
		super();
		this.owner = owner;
		UI ui = owner.owner;
		menuMask = ui.menuMask;
		machine = ui.machine;
		font = ui.bodyFont;
		panelBorderColor = toolBarBorderColor = borderColor = UI.borderColor;
		toolBarBackground = UI.background;
		regFileInOwnCol = ui.regFileInOwnCol;
		compactLayout = ui.smallCurInsDpy;
		dataFont = ui.monoFont;
		dataFontCompact = ui.smallMono;
		instrFont = ui.monoBold;
		instrFontCompact = ui.monoFont;
		dataColor = ui.charcoal;
		instrColor = ui.navy;

		putValue(NAME, "Run");
		putValue(MNEMONIC_KEY, KeyEvent.VK_R);
		putValue(SHORT_DESCRIPTION, "Run until halt or breakpoint; press again to stop.");
		setEnabled(false);

		machine.program.addListener(this);
		owner.stateListeners.add(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (owner.running) {
			// A second press stops the run; the worker below then finishes.
			machine.stop();
			return;
		}
		owner.statusBar.setMessage("");
		owner.setStepping(true);
		putValue(NAME, "Stop");
		// Control-flow lines are marked only between beginStep and endStep, as for Step.
		final AnimationContext runner = owner.animation;
		runner.beginStep();
		new Thread(new Runnable() {
			public void run() {
				String status = null;
				try {
					status = machine.run(false, 0);
				} finally {
					final String message = status;
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							runner.endStep();
							putValue(NAME, "Run");
							owner.setStepping(false);
							owner.statusBar.setMessage(message);
							// cells painted while the worker changed them are painted again
							owner.repaint();
						}
					});
				}
			}
		}, "Run").start();
	}

	public void refresh() {
		// Stays enabled while running, so that a second press can stop the run.
		setEnabled(owner.running || machine.program.isAssembled());
	}

	public void refreshState() {
		refresh();
	}
}
