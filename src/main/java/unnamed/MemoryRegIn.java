package unnamed;

public class MemoryRegIn {
  public IntPort stat;
  public IntPort icode;
  public IntPort ifun;
  public IntPort cond;
  public IntPort valE;
  public IntPort valC;
  public IntPort valA;
  public IntPort dstE;
  public IntPort dstM;
  public IntPort valP;

  final MemoryReg owner;
  public MemoryRegIn(MemoryReg owner) {
    this.owner = owner;
    // Ten inputs, one for each port field of MemoryReg in declaration order.
    owner.setInputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
  }

}
