package unnamed;

public class WritebackRegOut {
  
  public BoolPort stat;
  public BoolPort icode;
  public BoolPort ifun;
  public BoolPort cond;
  public BoolPort valE;
  public BoolPort valM;
  public BoolPort dstE;
  public BoolPort dstM;
  public BoolPort valP;
  public boolean stalled;
  public boolean bubbled;

  final WritebackReg owner;

  public WritebackRegOut(WritebackReg owner) {
    this.owner = owner;
    // Nine outputs matching the port fields by position; stalled and bubbled are separate flags.
    owner.setOutputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8);
  }
}
