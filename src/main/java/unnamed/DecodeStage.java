package unnamed;

/** The decode stage, owner of DecodeRegOut. */
public class DecodeStage extends StageBase<Void,DecodeRegOut> {
  final Stage owner;

  public DecodeStage(Stage owner) {
    super(owner, "D");
    this.owner = owner;
  }
}
