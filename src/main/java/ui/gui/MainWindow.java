/*
 * Main application frame: it builds the menu, toolbar, central two-row panel and status bar,
 * connects property-change listeners among its action and settings objects, and observes the
 * Machine for execution events. A load goes through loadFile into the program model and then
 * refreshView, which rebuilds the code rows and records the first instruction's address as the
 * machine's start address. UI state changes reach every StateListener through refreshListeners.
 * Window close, the Mac quit handler and drag-and-drop all pass through quit, which guards against
 * losing unsaved changes.
 */
package ui.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Taskbar;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.File;
import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import ui.AccessCategory;
import ui.Machine;
import ui.MachineEvent;
import ui.TracePoint;

/** A JFrame with all of the components and controller classes
 * in one place for quick access, but which mostly serves as
 * the base mechanism for communication between components. */
class MainWindow extends JFrame implements Observer {

	ImageIcon iconImage = null;
	DoubleRowPanel centerPanel;
	StatusPanel statusBar;
	/**
	 * Every listener here is refreshed whenever refreshListeners runs, for example after
	 * setLoading.
	 */
	Vector<StateListener> stateListeners = new Vector<StateListener>();
	ComponentList controller = new ComponentList(this);
	ObservableUndoManager undoManager = new ObservableUndoManager(this);
	/**
	 * While this is true, TransferImporter ignores drops; setLoading changes it and notifies the
	 * listeners.
	 */
	boolean loading = false;
	/**
	 * True while Step or Run executes the program; setStepping changes it and notifies the listeners.
	 */
	boolean running = false;
	/**
	 * The screen size is sampled once here; refreshView clamps the window bounds to it.
	 */
	int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width, screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
	/**
	 * The constructor builds a first one and loadFile a fresh one per load; update refreshes it on
	 * every INSTRUCTION_PROLOG event.
	 */
	AnimationContext animation = null;
	AboutDialog aboutDialog;
	/** The toolbar's buttons: the Running Speed window, and Help and About, which both open the about dialog. */
	Action speedControl, helpButton, aboutButton;
	SpeedFrame speedFrame;

	final ShowAnimationAction showAnimationAction;
	final PauseAction pauseAction;
	final SessionListener sessionListener;
	final SettingsStore settings;
	final StateChangeListener stateListener;
	final UI owner;

	/**
	 * Constructs the main window for the given user interface.
	 */
	MainWindow(final UI owner) {
		super(owner.title);
		this.owner = owner;
		// settings comes first: the actions below read it as they are built.
		this.settings = new SettingsStore(this);
		this.sessionListener = new SessionListener(this);
		this.stateListener = new StateChangeListener(this);
		this.showAnimationAction = new ShowAnimationAction(this);
		this.pauseAction = new PauseAction(this);
		// showAnimationAction sends its property changes to pauseAction, sessionListener and
		// stateListener. settings also feeds pauseAction, so PauseAction hears both sources.
		this.showAnimationAction.addPropertyChangeListener(this.pauseAction);
		this.showAnimationAction.addPropertyChangeListener(this.sessionListener);
		this.showAnimationAction.addPropertyChangeListener(this.stateListener);
		this.settings.addPropertyChangeListener(this.pauseAction);

		// Drops onto the frame go to TransferImporter, which loads a dropped file.
		setTransferHandler(new TransferImporter(this));

		addComponentListener(new MinSizeEnforcer(this)); // set minimum window size

		// set the program icon
		URL iconURL = this.getClass().getResource("/images/icon.png");
		// getResource returns null when the image is not on the classpath. The frame then keeps
		// the default icon, and installMacHandlers skips the dock icon.
		if (iconURL != null) {
			iconImage = new ImageIcon(iconURL);
			setIconImage(iconImage.getImage());
		}

		// Machine notifications arrive in update, and the program reports its undoable edits to
		// undoManager.
		owner.machine.addObserver(this);
		owner.machine.program.setUndoManager(undoManager);
		// With DO_NOTHING_ON_CLOSE the close button only reaches WindowCloseHandler, which exits
		// only if quit approves. Without it the frame would close even when the user cancels.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseHandler(this, owner));

		JMenuBar mainMenu = new MainMenuBar(this);
		setJMenuBar(mainMenu);

		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		statusBar = new StatusPanel(this);
		speedControl = new AbstractAction("Speed") {
			public void actionPerformed(ActionEvent e) {
				// The Running Speed window is built on first use and shown again afterwards.
				if (speedFrame == null)
					speedFrame = new SpeedFrame(MainWindow.this);
				speedFrame.setVisible(true);
			}
		};
		speedControl.putValue(Action.SHORT_DESCRIPTION, "Set the running speed.");
		helpButton = new AboutAction(this);
		helpButton.putValue(Action.NAME, "Help");
		aboutButton = new AboutAction(this);

		centerPanel = new DoubleRowPanel(this);
		animation = new AnimationContext(this, owner.machine.program, centerPanel.topPanel, 1400, owner.monoBold, centerPanel.topPanel, centerPanel.bottomPanel);
		contentPane.add(new MainToolBar(this), BorderLayout.NORTH);
		contentPane.add(centerPanel, BorderLayout.CENTER);

		contentPane.add(statusBar, BorderLayout.SOUTH);
		installMacHandlers();

		aboutDialog = new AboutDialog(this);

		// pack sizes the frame to its contents' preferred sizes before it is shown.
		pack();
		setVisible(true);
	}

	void setCenterEnabled(boolean editable) {
		centerPanel.setEditable(editable);
	}

	void setLoading(boolean v) {
		loading = v;
		refreshListeners();
	}

	void setStepping(boolean v) {
		running = v;
		refreshListeners();
	}

	/** Erases the read, write and cursor colouring of every table in the window. */
	void clearHighlights(boolean all) {
		clearHighlights(getContentPane(), all);
	}

	private static void clearHighlights(Container container, boolean all) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof AssemblyTable)
				((AssemblyTable) child).clearCellStates(all);
			if (child instanceof Container)
				clearHighlights((Container) child, all);
		}
	}

	/**
	 * The handler methods are looked up by name, so renaming showAbout or quit breaks this at run
	 * time, not at compile time. The dock icon is set through java.awt.Taskbar. Any reflective
	 * failure becomes an AssertionError, which stops construction.
	 */
	void installMacHandlers() {
		if (UI.onMac) {
			try {
				MacAdapter.setAboutHandler(this, getClass().getDeclaredMethod("showAbout", (Class[])null));
				MacAdapter.setQuitHandler(this, getClass().getDeclaredMethod("quit", (Class[])null));
				if (iconImage != null && Taskbar.isTaskbarSupported() && Taskbar.getTaskbar().isSupported(Taskbar.Feature.ICON_IMAGE)) {
					Taskbar.getTaskbar().setIconImage(iconImage.getImage());
				}
			} catch (Exception err) {
				throw new AssertionError(err);
			}
		}
	}

	/** Quits the program, but asks to prevent the loss of unsaved changes. */
	boolean quit() {
		if (owner.machine.program.isModified()) {
			int exitConfirmation = JOptionPane.showOptionDialog(MainWindow.this,
														"You have unsaved changes.  Do you really want to quit and lose them?",
														"Quit with UnsavedChanges",
														JOptionPane.DEFAULT_OPTION,
														JOptionPane.WARNING_MESSAGE,
														null,
														new String [] {"Discard Changes", "Cancel"},
														"Cancel");
			// Returns true only for "Discard Changes", which is option index 0. Cancel (index 1)
			// and closing the dialog (CLOSED_OPTION, -1) both return false.
			return exitConfirmation == 0;
		} else {
			return true;
		}
	}

	/** Pops up the about dialog. */
	void showAbout() {
		// Places the dialog 22 pixels right of and below the frame's top-left corner.
		aboutDialog.setLocation((int) getLocation().getX() + 22, (int) getLocation().getY() + 22);
		aboutDialog.setVisible(true);
	}

	/** Loads a program from a file.
	 * @param filepath the absolute path of the file to load */
	void loadFile(String filepath) {
		setLoading(true);
		AnimationContext old = animation;
		boolean shown = old.isShown();
		try {
			// A fresh AnimationContext is assigned before the load is tried, so it replaces the
			// previous one even if the load then fails. It takes over the old one's settings,
			// and the old one is hidden, which clears its overlays.
			animation = new AnimationContext(
				this, 
				owner.machine.program,
				centerPanel.topPanel, 
				1400, 
				owner.monoBold, 
				centerPanel.topPanel, 
				centerPanel.bottomPanel, 
				statusBar, 
				centerPanel.bottomPanel);
			animation.setDuration(old.getDuration());
			animation.singleStep = old.singleStep;
			animation.fastForward = old.fastForward;
			old.setShown(false);
			// A wrong file type or a load failure is reported on the status bar; any other
			// exception becomes an AssertionError.
			owner.machine.program.load(filepath);
			refreshView();
			// The start address's reset wrote the registers and data: nothing is read or written yet.
			clearHighlights(false);
			setCenterEnabled(true);
			statusBar.setMessage("File loaded into memory.");
		} catch (unnamed.InvalidFileTypeException err) {
			statusBar.setMessage("Unable to load file; invalid file type.");
		} catch (unnamed.FileLoadException err) {
			statusBar.setMessage(err.toString());
		} catch (Exception catchAll) {
			throw new AssertionError(catchAll);
		} finally {
			// Shown again only now, so that writing the program into memory is not animated.
			animation.setShown(shown);
			setLoading(false);
			showAnimationAction.updateState();
		}
	}
	
	/** Returns the pane width reported by {@link #centerPanel}. */
	int getPaneWidth() {
		return centerPanel.getTotalWidth();
	}

	/** Calculates the ideal height of the window, taking into account
	 * the minimum height of {@link #centerPanel}. */
	int getFullHeight() {
		// Example: a frame preferred height of 800 and a centre preferred height of 600 leave 200
		// for the other parts; with a centre minimum of 450 the result is 650.
		int nonCenterHeight = getPreferredSize().height - centerPanel.getPreferredSize().height;
		return centerPanel.getMaxHeight() + nonCenterHeight;
	}

	/** Informs all listeners about a UI state change. */
	void refreshListeners() {
		for (StateListener listener : stateListeners)
			listener.refresh();
	}

	/** Returns the current row of the code area. */
	TablePanel getCurrentRow() {
		return centerPanel.bottomPanel.getEditingRow();
	}

	/** Forces the current row to confirm any editing that may be in process.
	 * @return whether the edit was accepted (or there is no current edit).*/
	boolean commitEdits() {
		TablePanel tablePane = getCurrentRow();
		// With no current row or no active editor there is nothing to commit, so the result is
		// true. stopCellEditing returns false when the editor rejects its value.
		if (tablePane != null && tablePane.table.getCellEditor() != null)
			return tablePane.table.getCellEditor().stopCellEditing();
		return true;
	}

	/** Sets all of the fields to the values of the loaded program. */
	void refreshView() {
		// Does nothing when no program is loaded.
		if (owner.machine.program.isLoaded()) {
			setTitle(owner.title.concat(" - ").concat(owner.machine.program.getFileName()));
			// On macOS this client property gives the title bar a proxy icon for the loaded file.
			getRootPane().putClientProperty("Window.documentFile", new File(owner.machine.program.getFilePath()));
			
			// update the code container
			int firstInstruction = 0;
			centerPanel.bottomPanel.clearRows(); // start with clean slate
			for (unnamed.Segment line : owner.machine.program.getSegments()) {
				// Each program line yields two separate CodeRow objects, which are passed together
				// to addRow.
				CodeRow row = new CodeRow(this, line);
				CodeRow activeRow = new CodeRow(this, line);
				centerPanel.bottomPanel.addRow(row, activeRow);
				if (line.getMode() == unnamed.EditMode.INSTRUCTIONS && firstInstruction == 0) {
					owner.machine.setStartAddress(line.getStart());
					firstInstruction = 1;
				}
			}
			
			int x = getX(), y = getY();
			// Keeps the window from running past the right or bottom edge of the screen, e.g.
			// x=300 on a 1440-pixel screen with a preferred width of 1400 gives a width of 1140.
			int width = Math.min(getPreferredSize().width, screenWidth - x);
			int height =  Math.min(getPreferredSize().height, screenHeight - y);
			setBounds(new Rectangle(x, y, width, height));
		}
	}

	/** Sets the various data fields to the values specified by the model that is sending the update. */
	public void update(Observable sender, Object signal) {
		// Only Machine senders are handled. A TRACE_POINT signal is also cast to TracePoint, so
		// those events must be TracePoint instances.
		if (sender instanceof Machine) {
			MachineEvent broadcast = (MachineEvent) signal;
			switch (broadcast.type) {
				case INSTRUCTION_PROLOG:
					// Each instruction prolog refreshes the animation view and makes the centre
					// panel non-editable; Reset turns editing back on.
					animation.refresh();
					setCenterEnabled(false);
					break;
				case SHOW_SEGMENT:
					// Scrolls the row showing the segment into view; a null segment shows nothing.
					for (CodeRow row : centerPanel.bottomPanel.rows)
						if (broadcast.segment != null && row.line == broadcast.segment)
							row.scrollRectToVisible(new Rectangle(row.getSize()));
					break;
				case TRACE_POINT:
					TracePoint event = (TracePoint) signal;
					switch (event.kind) {
						case BREAK:
							assert event.category == AccessCategory.INSTRUCTION;
							// Prints the address in unpadded lowercase hex, e.g. 4096 becomes
							// "0x1000".
							statusBar.setMessage("Breakpoint at instruction 0x" + Integer.toHexString(event.address));
							break;
						default:
							break;
					}
					break;
				default:
					break;
			}
		}
	}

}
