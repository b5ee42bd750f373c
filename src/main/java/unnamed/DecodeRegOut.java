/*
 * Output view of a decode pipeline register: eleven BoolPort fields, plus stalled and bubbled
 * flags.
 */
package unnamed;

public class DecodeRegOut {
  
  public BoolPort icode;
  public BoolPort ifun;
  public BoolPort rA;
  public BoolPort rB;
  public BoolPort valC;
  public BoolPort valA;
  public BoolPort valB;
  public BoolPort srcA;
  public BoolPort srcB;
  public BoolPort dstE;
  public BoolPort dstM;
  public boolean stalled;
  public boolean bubbled;

  final DecodeStage owner;

  public DecodeRegOut(DecodeStage owner) {
    this.owner = owner;
    // Registers indices 0 to 10 with the owner, one for each BoolPort field in order.
    owner.setOutputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10);
  }
}
