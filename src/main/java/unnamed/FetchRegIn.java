/*
 * Input view of FetchReg: fields take declared ports 0, 1 and 2 in order.
 */
package unnamed;

public class FetchRegIn {
  
  public IntPort prPC;
  public IntPort pc;
  public IntPort stat;

  final FetchReg owner;

  public FetchRegIn(FetchReg owner) {
    this.owner = owner;
    owner.setInputIndices(0, 1, 2);
  }
}
