package unnamed;

/**
 * A processor that runs over a memory and a register file. Its pc is kept in a fetch register
 * (FetchReg) and its condition codes in a pc register (PcReg), reached through their views:
 * fetch and flagsIn are read, control and flagsOut written. The fetch register's output pc
 * is its predicted pc, which becomes the pc read by the next instruction.
 */
public abstract class Stage {
  public final String name;
  protected final Memory memory;
  public RegisterFile registers;
  boolean pcSource;

  final FetchReg fetchPorts;
  final PcReg pcPorts;
  FetchRegIn fetch;
  FetchRegOut control;
  PcRegIn flagsIn;
  PcRegOut flagsOut;

  public Stage(String name, Memory memory, boolean clocked) {
    this.name = name;
    this.memory = memory;
    fetchPorts = new FetchReg(this);
    fetch = fetchPorts.buildInputPorts();
    control = fetchPorts.buildOutputPorts();
    pcPorts = new PcReg(this);
    flagsIn = pcPorts.buildInputPorts();
    flagsOut = pcPorts.buildOutputPorts();
  }

  /** One clock cycle's work. */
  protected void stepBody() throws SimulationException { }

  /**
   * Runs the instruction at fetch.pc, writing the next pc to control.pc; a halt, fault or
   * illegal instruction throws and leaves control.pc alone.
   */
  protected abstract void executeInstruction() throws SimulationException;

  protected void onFetchReset() { }

  protected void onHalt() { }

  protected void onStall() { }

  protected void onFlush() { }

  /** Runs exactly one instruction. */
  public void runStep() throws SimulationException {
    fetchPorts.pc.set(fetchPorts.prPC.get());
    try {
      executeInstruction();
    } catch (HaltException e) {
      onHalt();
      throw e;
    }
  }

  /** The address of the next instruction to run. */
  public int getPc() {
    return fetchPorts.prPC.get();
  }

  public void setPc(int pc) {
    fetchPorts.prPC.set(pc);
  }

  /** The condition codes: zero 0x100, sign 0x10, overflow 0x1. */
  public int getFlags() {
    return pcPorts.cc.get();
  }

  /** Clears the condition codes; the pc stays. */
  public void reset() {
    pcPorts.cc.set(0);
    onFetchReset();
  }

  public void setRegisters(RegisterFile registers) {
    this.registers = registers;
  }
}
