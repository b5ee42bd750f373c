package unnamed;

/** The decode stage's ports, in the order DecodeRegOut indexes them. */
public class DecodeStage extends StageBase<Void,DecodeRegOut> {
  public Port icode = port("iCd", ValueKind.class);
  public Port ifun = port("iFn", ValueKind.class);
  public Port rA = port("rA", ValueKind.class, 0xF);
  public Port rB = port("rB", ValueKind.class, 0xF);
  public Port valC = wire("valC", Integer.class);
  public Port valA = wire("valA", Integer.class);
  public Port valB = wire("valB", Integer.class);
  public Port srcA = port("srcA", ValueKind.class, 0xF);
  public Port srcB = port("srcB", ValueKind.class, 0xF);
  public Port dstE = port("dstE", ValueKind.class, 0xF);
  public Port dstM = port("dstM", ValueKind.class, 0xF);

  final Stage owner;

  public DecodeStage(Stage owner) {
    super(owner, "D");
    this.owner = owner;
  }
}
