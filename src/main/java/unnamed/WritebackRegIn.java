package unnamed;

public class WritebackRegIn {
  
  public IntPort stat;
  public IntPort icode;
  public IntPort ifun;
  public IntPort cond;
  public IntPort valE;
  public IntPort valM;
  public IntPort dstE;
  public IntPort dstM;
  public IntPort valP;

  final WritebackReg owner;

  public WritebackRegIn(WritebackReg owner) {
    this.owner = owner;
    // Nine inputs, one for each port field in declaration order.
    owner.setInputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8);
  }
}
