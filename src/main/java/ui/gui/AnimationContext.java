/*
 * Gates and runs the animation operations of one window. Cell events reach dispatch, which runs a
 * CellSelectTask at once. Components marked through cacheComponent collect in dirtyComponents
 * until flushCache runs a ConnectorTask over them, and refresh follows that flush with a
 * ClearBlocksTask whenever blocks or root still hold animations. Every entry point checks active,
 * resetting, scale and current, and current is set only for the span of one execute call, so
 * pause, resume and reset reach the running operation through it. Deactivating or resetting drops
 * all queued, cached and dirty state but keeps the registered cells in entries.
 */
package ui.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Holds the animation state of a window: the queued and cached operations, the operation
 * currently executing and the components the animations refer to.
 */
class AnimationContext {
	private static final boolean debugEnabled = true;
	/**
	 * The fourth Color argument is alpha, so these colours are drawn partly transparent;
	 * memoryFill and lineColor below differ only in alpha, 75 against 245.
	 */
	static final Color targetToCpuColor = new Color(120, 120, 240, 125);
	static final Color cpuToTargetColor = new Color(240, 120, 120, 125);
	static final Color boxStroke = new Color(40, 40, 40, 210);
	static final Color boxFill = new Color(255, 255, 255, 200);
	static final Point origin = new Point(4, -1);
	private static final int arrowWidth = 116;
	private static final int arrowHeight = 21;
	private static final int lineGap = 4;
	private static final int cellPadding = 12;
	private static final int cellSize = 12;
	static final Color memoryFill = new Color(100, 240, 100, 75);
	static final Color lineColor = new Color(100, 240, 100, 245);
	private static final int markerSize = 6;
	private static final int borderWidth = 7;
	private static final int iconSize = 7;
	private static final int labelWidth = 11;
	private static final int labelHeight = 9;
	private static final int rowHeight = 21;
	private static final int tickSize = 16;
	
	/**
	 * The window whose glass pane is used for the animations
	 */
	JFrame frame;
	unnamed.Document document;
	Component anchor;
	/**
	 * Built as a copy of origin rather than sharing it, so moving cursor never changes the
	 * static constant.
	 */
	Point cursor = new Point(AnimationContext.origin);
	/**
	 * The scaling factor applied to all animations; no animations run while it is not positive
	 */
	private int scale;
	Font font;
	JComponent[] components;
	/**
	 * The queue of operations
	 */
	BlockList blocks = new BlockList(this);
	/**
	 * Whether animations are processed at all
	 */
	private boolean active = false;
	boolean resetting = false;
	boolean paused = false;
	/**
	 * The Run-menu toggles: with singleStep each animation starts paused until resume, unless
	 * fastForward is also set
	 */
	boolean singleStep = false, fastForward = false;
	/**
	 * Set between beginStep and endStep, while the machine executes
	 */
	boolean stepping = false;
	/**
	 * The animation operation currently executing
	 */
	private Playable current = null;
	/**
	 * refresh treats this group as pending until isEmpty reports true, and reset empties it with
	 * detach.
	 */
	ParallelGroup root = new ParallelGroup(this);
	/**
	 * Cleared on reset together with the blocks and root.
	 */
	HashMap<Integer, AssemblyTable> rowOwners = new HashMap<Integer, AssemblyTable>();
	
	/**
	 * The registered cell of each component, and the components waiting for the next cache flush
	 */
	HashMap<JComponent, TableCell> entries = new HashMap<JComponent, TableCell>();
	/**
	 * Holds the cell a component had when it was first marked; further marks before the next flush
	 * keep that first cell.
	 */
	HashMap<JComponent, TableCell> dirtyComponents = new HashMap<JComponent, TableCell>();
	
	@SuppressWarnings("javadoc")
	AnimationContext(JFrame frame, unnamed.Document document, Component anchor, int scale, Font font, JComponent ... components) {
		this.frame = frame;
		this.document = document;
		this.anchor = anchor;
		this.scale = scale;
		this.font = font;
		this.components = components;
	}
	
	/**
	 * Scale a timing value by the current scaling factor
	 * @param c the context whose scaling factor applies
	 * @param point the timing value
	 * @return the scaled value in sixteenths, rounded. Integer-division may apply!
	 */
	static int durationOf(AnimationContext c, Timing point) {
		// The +0.5 and the int cast apply before the division, so dividing by 16 truncates: scale
		// 3 and value 10 give 30.5, then 30, then 30 / 16 = 1.
		return (int)((c.scale * point.value) + 0.5) / tickSize;
	}
	
	/**
	 * Convert a Rectangle into the GlassPane coordinate system
	 * @param c the context whose frame is used
	 * @param component the component used to refer to rect
	 * @param rect the rectangle to convert
	 * @return rect converted to the coordinate space of the frame's GlassPane
	 */
	static Rectangle visibleArea(AnimationContext c, Component component, Rectangle rect) {
		return SwingUtilities.convertRectangle(component, rect, c.frame.getGlassPane());
	}
	
	/**
	 * Convert a Point into the GlassPane coordinate system
	 * @param c the context whose frame is used
	 * @param component the component used to refer to p
	 * @param p the point to convert
	 * @return p converted to the coordinate space of the frame's GlassPane
	 */
	static Point localPoint(AnimationContext c, Component component, Point p) {
		return SwingUtilities.convertPoint(component, p, c.frame.getGlassPane());
	}

	/**
	 * Return a new point clamped inside the provided Rectangle
	 * @param rect the bounds applied during clamping
	 * @param p the original point
	 * @return p clamped-to rect
	 */
	private static Point clampToRect(Rectangle rect, Point p) {
		// Each coordinate is limited to rect.x through rect.x + width - 1 (likewise for y), so the
		// result is the last pixel inside rect, not its outer edge: rect (10, 20, 5, 5) and p
		// (100, 0) give (14, 20).
		int x = Math.min(rect.x + rect.width - 1, Math.max(rect.x, p.x));
		int y = Math.min(rect.y + rect.height - 1, Math.max(rect.y, p.y));
		return new Point(x, y);
	}
	
	/**
	 * Mark a component for the next cache flush, if animations are being processed
	 * @param component the component to mark
	 */
	void cacheComponent(JComponent component) {
		// Marking is skipped while inactive, resetting, at a non-positive scale or while an
		// operation runs, so components touched by a running operation are not queued for the next
		// flush.
		if(!this.active || this.resetting || this.scale <= 0 || this.current != null) {
			return;
		}
		
		// Only the first mark before a flush stores a cell; a component never passed to register
		// stores null here, because entries.get returns null for it.
		if(!this.dirtyComponents.containsKey(component)) {
			// add the most recent cell of the component to the map
			this.dirtyComponents.put(component, this.entries.get(component));
		}
		// else : cache hit
	}
	
	/**
	 * Runs one ConnectorTask over every marked component and then empties the mark set; nothing
	 * runs when no component is marked. It does not test active or scale itself and relies on
	 * cacheComponent having filtered the marks.
	 */
	void flushCache() {
		synchronized(this) {
			// current must be null on entry; with assertions enabled, a flush started from inside
			// a running operation fails here.
			assert current == null;
			try {
				if(!dirtyComponents.isEmpty()) {
					current = new ConnectorTask(this);
					current.execute();

					// Cleared only after execute returns normally; if execute throws, the marks
					// survive for the next flush while the finally block still resets current.
					dirtyComponents.clear();
				}
			}
			finally {
				// Resetting current in finally keeps the guards in cacheComponent and dispatch
				// from refusing all later work after a failed operation.
				current = null;
			}
		}
	}
	
	/**
	 * Register the cell of a component
	 * @param component the source component
	 * @param table the source table
	 * @param index the row within the source component
	 */
	void register(JComponent component, AssemblyTable table, int index) {
		// A later call for the same component replaces its cell; components already marked keep
		// the cell captured in dirtyComponents.
		this.entries.put(component, new TableCell(this, table, index));
	}

	/**
	 * Called when a cell event occurs in a participating table - create an appropriate
	 * animation object and execute it
	 * @param kind the type of event
	 * @param direction the direction of the transfer
	 * @param table the table associated with the event
	 */
	void dispatch(CellKind kind, RowModel direction, AssemblyTable table, int keyColumn, int row, int startColumn, int span) {	
		// INSTRUCTIONS events are not handled on this path; with assertions enabled they fail
		// here.
		assert kind != CellKind.INSTRUCTIONS;
		// The same gate as cacheComponent; an event arriving while another operation runs is
		// dropped, not queued.
		if(!this.active || this.resetting || this.scale <= 0 || this.current != null) {
			return;
		}
		
		synchronized(this) {
			assert current == null;
			try {
				// execute a new animation operation
				current = new CellSelectTask(this, kind, direction, table, keyColumn, row, startColumn, span);
				current.execute();
			}
			finally {
				current = null;
			}
		}
	}
	
	/**
	 * Flushes the cache, then runs an operation clearing the queue and cache if either holds anything
	 */
	synchronized void refresh() {
		// flushCache locks this again, which works inside this synchronized method because Java
		// monitors are reentrant.
		this.flushCache();
		
		// A ClearBlocksTask runs only while blocks or root animations remain; unlike dispatch, this
		// path does not test active, resetting or scale.
		if(!this.blocks.isEmpty() || !this.root.isEmpty()) {
			assert current == null;
			try {
				current = new ClearBlocksTask(this);
				current.execute();
			}
			finally {
				current = null;
			}
		}
	}
	
	/**
	 * Set the current animation scaling factor
	 * @param scale the new scaling factor
	 */
	void setDuration(int scale) {
		this.scale = scale;
	}
	
	/**
	 * Return the current animation scaling factor
	 * @return the current scale
	 */
	int getDuration() {
		return this.scale;
	}
	
	/**
	 * Set the active state of the animation context, i.e. to either allow or disallow processing of animations
	 * @param state the new active state
	 */
	void setShown(boolean state) {
		this.active = state;
		if(this.active) {
			// Activation clears the flags left by reset or pause, so dispatch and cacheComponent
			// accept work again.
			this.resetting = false;
			this.paused = false;
		}
		else {
			// reset leaves resetting true, which keeps refusing new work until setActive(true) or
			// resume clears it.
			this.reset();
		}
	}
	
	/**
	 * Return the current activity state
	 * @return TRUE if processing active
	 */
	boolean isShown() {
		return this.active;
	}
	
	/**
	 * Cancels the current operation and clears the queued and cached animations
	 */
	void reset() {
		// Set before cancelling, so the gates in dispatch and cacheComponent already refuse new
		// work while the state is torn down.
		this.resetting = true;
		if(this.current != null) {
			this.current.stop();
		}
		
		// entries is not cleared here, so registered cells survive a reset.
		this.blocks.clear();
		this.root.detach();
		this.rowOwners.clear();
		this.cursor = new Point(AnimationContext.origin);

		this.dirtyComponents.clear();
	}
	
	/**
	 * Only sets the flag and notifies a running operation; the gates in dispatch and
	 * cacheComponent do not test paused.
	 */
	void pause() {
		this.paused = true;
		if(current != null) {
			current.onPause();
		}
	}
	
	void resume() {
		this.paused = false;
		// resume also clears resetting, so it reopens processing after a reset as long as active
		// is still true.
		this.resetting = false;
		if(current != null) {
			current.resume();
		}
	}
	
	boolean isPaused() {
		return this.paused;
	}
	
	/**
	 * Called before the machine executes a step or a run; control-flow marks are taken only
	 * between this and endStep
	 */
	void beginStep() {
		this.stepping = true;
	}
	
	void endStep() {
		this.stepping = false;
	}
	
}
