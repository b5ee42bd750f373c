/*
 * Memory pipeline register M with ten ports declared in the order MemoryRegIn and MemoryRegOut
 * index them, from stat at 0 to valP at 9; valE, valC and valA are wires.
 */
package unnamed;

public class MemoryReg extends StageBase<MemoryRegIn,MemoryRegOut> {
  public Port stat = port("stat", ValueKind.class, true, false, true, 1);
  public Port icode = port("iCd", ValueKind.class, true, false, true, 1);
  public Port ifun = port("iFn", ValueKind.class);
  public Port cond = port("cnd", ValueKind.class);
  public Port valE = wire("valE", Integer.class);
  public Port valC = wire("valC", Integer.class);
  public Port valA = wire("valA", Integer.class);
  public Port dstE = port("dstE", ValueKind.class, 0xF);
  public Port dstM = port("dstM", ValueKind.class, 0xF);
  public Port valP = port("valP", Integer.class);

  /**
   * Declared after the ports, so it lies outside indices 0 to 9.
   */
  final Stage owner;
  public MemoryReg(Stage owner) {
    super(owner, "M");
    this.owner = owner;
  }

}
