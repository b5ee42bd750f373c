/*
 * Output view of WritebackReg: its nine BoolPort fields take output views of ports 0 to 8 in
 * order; stalled and bubbled lie past the indices and are not filled by them.
 */
package unnamed;

public class WritebackRegOut {
  
  public BoolPort status;
  public BoolPort opcode;
  public BoolPort condition;
  public BoolPort conditionMet;
  public BoolPort result;
  public BoolPort loadedValue;
  public BoolPort resultRegister;
  public BoolPort loadRegister;
  public BoolPort nextPc;
  public boolean stalled;
  public boolean bubbled;

  final WritebackReg owner;

  public WritebackRegOut(WritebackReg owner) {
    this.owner = owner;
    owner.setOutputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8);
  }
}
