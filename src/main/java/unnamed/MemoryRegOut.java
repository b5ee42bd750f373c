package unnamed;

public class MemoryRegOut {
  public BoolPort stat;
  public BoolPort icode;
  public BoolPort ifun;
  public BoolPort cond;
  public BoolPort valE;
  public BoolPort valC;
  public BoolPort valA;
  public BoolPort dstE;
  public BoolPort dstM;
  public BoolPort valP;
  public boolean stalled;
  public boolean bubbled;

  final MemoryReg owner;
  public MemoryRegOut(MemoryReg owner) {
    this.owner = owner;
    // Ten outputs matching the port fields by position; stalled and bubbled are plain flags with
    // no port.
    owner.setOutputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
  }

}
