/*
 * Output view of MemoryReg: the ten BoolPort fields take output views of ports 0 to 9 in order;
 * stalled and bubbled lie past the indices and are not filled by them.
 */
package unnamed;

public class MemoryRegOut {
  public BoolPort status;
  public BoolPort opcode;
  public BoolPort condition;
  public BoolPort conditionMet;
  public BoolPort result;
  public BoolPort immediate;
  public BoolPort firstValue;
  public BoolPort resultRegister;
  public BoolPort loadRegister;
  public BoolPort nextPc;
  public boolean stalled;
  public boolean bubbled;

  final MemoryReg owner;
  public MemoryRegOut(MemoryReg owner) {
    this.owner = owner;
    owner.setOutputIndices(0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
  }

}
