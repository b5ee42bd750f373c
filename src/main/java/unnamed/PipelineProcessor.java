package unnamed;

/**
 * A processor whose instructions pass through decode, operand fetch, compute, write-back and
 * finish stages, one instruction at a time, with latches between the stages: compute to
 * write-back is a MemoryReg, write-back to finish a WritebackReg, the pc a FetchReg and the
 * condition codes a PcReg.
 */
public abstract class PipelineProcessor extends SimpleStage {
  final OperandLatch decoded = new OperandLatch();
  final OperandLatch decodeIn = decoded;
  final OperandLatch operandOut = new OperandLatch();
  final OperandLatch executeIn = operandOut;
  final MemoryReg memoryPorts = new MemoryReg(this);
  final MemoryRegOut executeOut = memoryPorts.buildOutputPorts();
  final MemoryRegIn writeIn = memoryPorts.buildInputPorts();
  final WritebackReg writebackPorts = new WritebackReg(this);
  final WritebackRegOut writeOut = writebackPorts.buildOutputPorts();
  final WritebackRegIn finishIn = writebackPorts.buildInputPorts();
  /** What stopped the stages of the last step, or null. */
  private SimulationException error;

  public PipelineProcessor(String name, Memory memory) {
    super(name, memory);
  }

  protected abstract void executeStep();

  protected abstract void decodeOpcode() throws SimulationException;

  protected abstract void fetchOperands() throws SimulationException;

  protected abstract void computeResult() throws SimulationException;

  protected abstract void writeBack();

  /** Writes the registers and the next pc, or throws for a halt, fault or illegal instruction. */
  protected abstract void finishInstruction() throws SimulationException;

  /** Runs the stages in order for the instruction at fetch.pc, recording what stops them. */
  void runStages() {
    try {
      decodeOpcode();
      fetchOperands();
      computeResult();
      writeBack();
      finishInstruction();
    } catch (SimulationException e) {
      error = e;
    }
  }

  @Override
  protected void executeInstruction() throws SimulationException {
    error = null;
    executeStep();
    if (error != null)
      throw error;
  }
}
