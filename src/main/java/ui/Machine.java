/*
 * One simulated machine of an architecture: its engine, memory, register file, instruction set,
 * assembler and program, and the controls the user interfaces share (run and step, reset to the
 * start address, breakpoints, checkpoints of the data, the playback duration). Observers receive a
 * MachineEvent for each notice: INSTRUCTION_PROLOG before each instruction, a TracePoint when a
 * breakpoint is reached, BREAKPOINTS when marks change, SHOW_SEGMENT when a segment is to be shown.
 */
package ui;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.TreeSet;

import unnamed.Assembler;
import unnamed.ByteMemory;
import unnamed.Cell;
import unnamed.Document;
import unnamed.EventType;
import unnamed.InstructionExecutor;
import unnamed.InstructionSet;
import unnamed.InstructionStepper;
import unnamed.Memory;
import unnamed.MemoryAccessException;
import unnamed.ModelEvent;
import unnamed.RegisterFile;
import unnamed.Segment;
import unnamed.SimulationException;
import unnamed.Sm213Assembler;
import unnamed.Sm213Executor;
import unnamed.Stage;
import unnamed.Y86Assembler;

public class Machine extends Observable {
	/** Bytes of memory: 64 KiB. */
	static final int MEMORY_SIZE = 0x10000;

	/** Architecture name, e.g. "sm213". */
	public final String architecture;

	/** Variant name, "solution" or "student". */
	public final String variant;

	/** Window title naming architecture and variant. */
	public final String title;

	/** Display options of the user interface, as bracketed names. */
	public final String options;

	public final Memory memory;
	public final RegisterFile registers;
	public final Stage processor;
	public final InstructionSet instructionSet;
	public final Assembler assembler;

	/** The program. */
	public final Document program;

	/** Checkpoint of the data regions, which reset restores. */
	public final Checkpoints checkpoints;

	/** Marked addresses of each attribute and access kind. */
	private final Map<Attribute, Map<AccessKind, Set<Integer>>> marks =
		new EnumMap<Attribute, Map<AccessKind, Set<Integer>>>(Attribute.class);

	private int startAddress;
	private int duration;
	private volatile boolean stopping;

	/** Whether reads of memory are being watched for breakpoints, i.e. an instruction runs. */
	private boolean watching;

	/** Whether a watched read hit a memory-read breakpoint. */
	private boolean readHit;

	/**
	 * Builds the machine of an architecture.
	 * @param architecture sm213, sm213-vm, y86-seq, y86-pipe, y86-pipe-minus or y86-pipesuper
	 * @param variant solution or student
	 * @throws UsageException if either name is unknown
	 */
	public Machine(String architecture, String variant) throws UsageException {
		if (!variant.equals("solution") && !variant.equals("student"))
			throw new UsageException("Unknown variant: " + variant + ".\n");
		this.architecture = architecture;
		this.variant = variant;
		title = "Simple Machine - " + architecture + " (" + variant + ")";
		options = "[animation]";
		memory = new ByteMemory(MEMORY_SIZE);
		boolean y86 = architecture.startsWith("y86-");
		switch (architecture) {
			case "y86-seq":
				processor = new InstructionExecutor(architecture, memory);
				break;
			case "y86-pipe":
			case "y86-pipe-minus":
			case "y86-pipesuper":
				processor = new InstructionStepper(architecture, memory);
				break;
			case "sm213":
			case "sm213-vm":
				processor = new Sm213Executor(architecture, memory);
				break;
			default:
				throw new UsageException("Unknown architecture: " + architecture + ".\n");
		}
		registers = y86
			? new RegisterFile("%eax", "%ecx", "%edx", "%ebx", "%esp", "%ebp", "%esi", "%edi")
			: new RegisterFile("r0", "r1", "r2", "r3", "r4", "r5", "r6", "r7");
		processor.setRegisters(registers);
		instructionSet = y86 ? InstructionSet.y86() : InstructionSet.sm213();
		assembler = y86 ? new Y86Assembler(instructionSet) : new Sm213Assembler(instructionSet);
		program = new Document(memory, assembler, instructionSet);
		checkpoints = new Checkpoints(this);
		for (Attribute attribute : Attribute.values()) {
			marks.put(attribute, new EnumMap<AccessKind, Set<Integer>>(AccessKind.class));
			for (AccessKind kind : AccessKind.values())
				marks.get(attribute).put(kind, new TreeSet<Integer>());
		}
		// Reads made while an instruction runs are checked against the memory-read breakpoints.
		memory.addObserver((source, event) -> {
			if (watching && ((ModelEvent) event).getType() == EventType.READ)
				for (Cell cell : ((ModelEvent) event).getCells())
					if (hasBreakpoint(Attribute.BREAK, AccessKind.MEMORY_READ, cell.row))
						readHit = true;
		});
	}

	/** Sends a notice to the observers. */
	private void tell(MachineEvent event) {
		setChanged();
		notifyObservers(event);
	}

	/**
	 * Runs one instruction, or runs until halt, a fault, a breakpoint or stop(), waiting the
	 * duration between instructions. An instruction breakpoint stops before its instruction, except
	 * the first one run, so that a run can go on from a breakpoint; a memory-read breakpoint stops
	 * after the instruction that read the address.
	 * @param step true for one instruction
	 * @param count unused
	 * @return the status text: "" normally, else what stopped the machine
	 */
	public String run(boolean step, int count) {
		stopping = false;
		try {
			for (boolean first = true; ; first = false) {
				int pc = processor.getPc();
				if (!first && hasBreakpoint(Attribute.BREAK, AccessKind.INSTRUCTION, pc))
					return breakAt(pc);
				tell(new MachineEvent(MachineEvent.Type.INSTRUCTION_PROLOG));
				readHit = false;
				watching = true;
				try {
					processor.runStep();
				} catch (MemoryAccessException e) {
					return "Memory fault at instruction 0x" + Integer.toHexString(pc) + ": " + e.getMessage() + ".";
				} catch (SimulationException e) {
					// halt and illegal instruction say so with the address
					return e.getMessage();
				} finally {
					watching = false;
				}
				// The mark moves after the wait, so that it names the same instruction as the PC
				// the observers were told of until the next prolog.
				if (!step && duration > 0)
					synchronized (this) {
						if (!stopping)
							wait(duration);
					}
				mark(pc, EventType.CURSOR_CLEAR);
				mark(processor.getPc(), EventType.CURSOR_SET);
				if (readHit)
					return breakAt(pc);
				if (step || stopping)
					return "";
			}
		} catch (InterruptedException e) {
			return "";
		}
	}

	/** Tells the observers of a breakpoint at an instruction and returns its status text. */
	private String breakAt(int address) {
		tell(new TracePoint(Attribute.BREAK, AccessCategory.INSTRUCTION, address));
		return "Breakpoint at instruction 0x" + Integer.toHexString(address);
	}

	/** Marks or unmarks the listing row of the instruction at an address, the current-instruction mark. */
	private void mark(int address, EventType type) {
		Segment segment = memory.segmentAt(address);
		if (segment != null && segment.toModelRow(address) >= 0) {
			List<Cell> cells = new ArrayList<Cell>();
			for (int column = 0; column < 4; column++)
				cells.add(new Cell(segment.toModelRow(address), column));
			segment.fire(new ModelEvent(type, cells));
		}
	}

	/** Makes a run end after the current instruction. */
	public void stop() {
		synchronized (this) {
			stopping = true;
			notifyAll();
		}
	}

	/**
	 * Sets the address where the program starts, as after loading a program: records a checkpoint
	 * of its data and resets the machine to that address.
	 */
	public void setStartAddress(int address) {
		startAddress = address;
		checkpoints.checkpoint(true);
		reset();
	}

	/** Returns the address of the next instruction. */
	public int getPc() {
		return processor.getPc();
	}

	/** Sets the pc to the start address, clears registers and flags, restores the checkpoint. */
	public void reset() {
		checkpoints.restore();
		registers.clear();
		processor.reset();
		mark(processor.getPc(), EventType.CURSOR_CLEAR);
		processor.setPc(startAddress);
		mark(startAddress, EventType.CURSOR_SET);
	}

	public boolean hasBreakpoint(Attribute attribute, AccessKind kind, int address) {
		return marks.get(attribute).get(kind).contains(address);
	}

	/** Sets or clears a mark and tells the observers. */
	public void setBreakpoint(Attribute attribute, AccessKind kind, int address, boolean on) {
		if (on)
			marks.get(attribute).get(kind).add(address);
		else
			marks.get(attribute).get(kind).remove(address);
		List<Cell> cells = new ArrayList<Cell>();
		cells.add(new Cell(address, 0));
		tell(new MachineEvent(MachineEvent.Type.BREAKPOINTS, EventType.WRITE_BY_USER, cells));
	}

	/** Clears every mark of an attribute and tells the observers. */
	public void clear(Attribute attribute) {
		List<Cell> cells = new ArrayList<Cell>();
		for (Set<Integer> addresses : marks.get(attribute).values()) {
			for (int address : addresses)
				cells.add(new Cell(address, 0));
			addresses.clear();
		}
		tell(new MachineEvent(MachineEvent.Type.BREAKPOINTS, EventType.WRITE_BY_USER, cells));
	}

	/** Returns the wait between instructions of a run, in ms. */
	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	/** Asks the user interface to show a segment. */
	public void showSegment(Segment segment) {
		tell(new MachineEvent(MachineEvent.Type.SHOW_SEGMENT, segment));
	}
}
