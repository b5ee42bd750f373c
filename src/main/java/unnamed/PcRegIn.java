/*
 * Input view of PcReg: fields take ports 0 to 3, from pc to cc.
 */
package unnamed;

public class PcRegIn {
  
  public IntPort pc;
  public IntPort cycleCount;
  public IntPort instructionCount;
  public IntPort cc;

  final PcReg owner;

  public PcRegIn(PcReg owner) {
    this.owner = owner;
    owner.setInputIndices(0, 1, 2, 3);
  }
}
