/*
 * Writeback pipeline register W with nine ports, declared in the order that WritebackRegIn and
 * WritebackRegOut index them; valE and valM are wires, and dstE and dstM are created with the
 * extra value 0xF.
 */
package unnamed;

public class WritebackReg extends StageBase<WritebackRegIn,WritebackRegOut> {
  public Port stat = port("stat", ValueKind.class, true, false, true, 0x1);
  public Port icode = port("iCd", ValueKind.class, true, false, true, 0x1);
  public Port ifun = port("iFn", ValueKind.class);
  public Port cond = port("cnd", ValueKind.class);
  public Port valE = wire("valE", Integer.class);
  public Port valM = wire("valM", Integer.class);
  public Port dstE = port("dstE", ValueKind.class, 0xF);
  public Port dstM = port("dstM", ValueKind.class, 0xF);
  public Port valP = port("valP", Integer.class);

  final Stage owner;

  public WritebackReg(Stage owner) {
    super(owner, "W");
    this.owner = owner;
  }
}
