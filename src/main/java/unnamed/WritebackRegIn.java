/*
 * Input view of WritebackReg: its nine fields take ports 0 to 8 in order, so status gets stat,
 * loadedValue gets valM and nextPc gets valP.
 */
package unnamed;

public class WritebackRegIn {
  
  public IntPort status;
  public IntPort opcode;
  public IntPort condition;
  public IntPort conditionMet;
  public IntPort result;
  public IntPort loadedValue;
  public IntPort resultRegister;
  public IntPort loadRegister;
  public IntPort nextPc;

  final WritebackReg owner;

  public WritebackRegIn(WritebackReg owner) {
    this.owner = owner;
    owner.setInputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8);
  }
}
