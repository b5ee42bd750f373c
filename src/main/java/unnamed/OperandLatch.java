package unnamed;

/**
 * InstructionStepper's latch after decode (the first seven ports) and after operand fetch (all of
 * them); no pipeline register class holds these values.
 */
class OperandLatch {
  public final Port status = new Port("stat", 1);
  public final Port opcode = new Port("iCd", 1);
  public final Port condition = new Port("iFn", 0);
  public final Port firstRegister = new Port("rA", 0xF);
  public final Port secondRegister = new Port("rB", 0xF);
  public final Port immediate = new Port("valC", 0);
  public final Port nextPc = new Port("valP", 0);
  public final Port resultRegister = new Port("dstE", 0xF);
  public final Port loadRegister = new Port("dstM", 0xF);
  public final Port firstValue = new Port("valA", 0);
  public final Port secondValue = new Port("valB", 0);
}
