/*
 * What a Machine tells its observers. It is also a ModelEvent, since the breakpoint table reads
 * every notice of the machine as one: a breakpoint change carries WRITE_BY_USER cells (address, 0),
 * the other notices carry no cells.
 */
package ui;

import java.util.ArrayList;
import java.util.List;

import unnamed.Cell;
import unnamed.EventType;
import unnamed.ModelEvent;
import unnamed.Segment;

public class MachineEvent extends ModelEvent {
	/** Kind of notice. */
	public enum Type {
		/** An instruction is about to run. */
		INSTRUCTION_PROLOG,
		/** A trace point was reached; the event is a TracePoint. */
		TRACE_POINT,
		/** Breakpoints were set or cleared at the addresses of the cells. */
		BREAKPOINTS,
		/** A segment is to be shown. */
		SHOW_SEGMENT
	}

	/** Kind of this notice. */
	public final Type type;

	/** Segment to show, for SHOW_SEGMENT. */
	public final Segment segment;

	/** Creates a notice without cells. */
	public MachineEvent(Type type) {
		this(type, null);
	}

	/** Creates a notice of a segment to show. */
	public MachineEvent(Type type, Segment segment) {
		super(EventType.READ, new ArrayList<Cell>());
		this.type = type;
		this.segment = segment;
	}

	/** Creates a notice with cells, e.g. breakpoints changed at the rows of the cells. */
	public MachineEvent(Type type, EventType change, List<Cell> cells) {
		super(change, cells);
		this.type = type;
		this.segment = null;
	}
}
