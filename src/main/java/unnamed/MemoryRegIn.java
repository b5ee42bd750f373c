/*
 * Input view of MemoryReg: the ten fields take the input views of ports 0 to 9 in order, so status
 * gets stat and nextPc gets valP.
 */
package unnamed;

public class MemoryRegIn {
  public IntPort status;
  public IntPort opcode;
  public IntPort condition;
  public IntPort conditionMet;
  public IntPort result;
  public IntPort immediate;
  public IntPort firstValue;
  public IntPort resultRegister;
  public IntPort loadRegister;
  public IntPort nextPc;

  final MemoryReg owner;
  public MemoryRegIn(MemoryReg owner) {
    this.owner = owner;
    owner.setInputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
  }

}
