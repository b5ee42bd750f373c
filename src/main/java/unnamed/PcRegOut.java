/*
 * Output view of PcReg: the four BoolPort fields take ports 0 to 3 in order.
 */
package unnamed;

public class PcRegOut {
  
  public BoolPort pc;
  public BoolPort cycleCount;
  public BoolPort instructionCount;
  public BoolPort cc;

  final PcReg owner;

  public PcRegOut(PcReg owner) {
    this.owner = owner;
    owner.setOutputIndices(0, 1, 2, 3);
  }
}
