/*
 * Register P holding the PC, cycle and instruction counters and the condition codes; PcRegIn and
 * PcRegOut map indices 0 to 3 to them in declaration order.
 */
package unnamed;

public class PcReg extends PortHolder<PcRegIn,PcRegOut> {
  
  public Port pc = port("PC", Integer.class, true, false, false, -1);
  public Port cycleCount = port("cCnt", Long.class, true);
  public Port instructionCount = port("iCnt", Long.class, true);
  public Port cc = port("cc", Short.class);

  final Stage owner;

  public PcReg(Stage owner) {
    super(owner, "P");
    this.owner = owner;
  }
}
