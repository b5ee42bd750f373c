/*
 * Fetch pipeline register F with three ports, which FetchRegIn and FetchRegOut reach by
 * declaration index.
 */
package unnamed;

public class FetchReg extends StageBase<FetchRegIn,FetchRegOut> {

  public Port prPC;
  public Port pc;
  public Port stat;

  final Stage owner;

  public FetchReg(Stage owner) {
    super(owner, "F");
    this.owner = owner;
    // prPC's fourth flag follows the owner's pcSource setting.
    prPC = port("prPC", Integer.class, true, false, owner.pcSource, -1);
    pc = port("pc", Integer.class, true, false, true, -1);
    stat = port("stat", Integer.class, true, false, false, 1);
  }
}
