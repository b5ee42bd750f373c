/*
 * A trace point reached while running, e.g. a breakpoint: MainWindow prints "Breakpoint at
 * instruction 0x…" with its address.
 */
package ui;

public class TracePoint extends MachineEvent {
	/** Mark that was reached. */
	public final Attribute kind;

	/** Category of the access. */
	public final AccessCategory category;

	/** Address of the access. */
	public final int address;

	/**
	 * Creates a trace point.
	 * @param kind mark reached
	 * @param category category of the access
	 * @param address address of the access
	 */
	public TracePoint(Attribute kind, AccessCategory category, int address) {
		super(Type.TRACE_POINT);
		this.kind = kind;
		this.category = category;
		this.address = address;
	}
}
