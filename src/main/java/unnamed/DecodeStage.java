package unnamed;

/** The decode stage, owner of DecodeRegOut. */
public class DecodeStage extends StageBase<Void,DecodeRegOut> {
  public DecodeStage(Stage owner) {
    super(owner, "D");
  }
}
