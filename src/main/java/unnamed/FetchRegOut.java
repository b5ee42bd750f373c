/*
 * Output view of FetchReg: its two BoolPort fields take FetchReg's declared ports 0 and 1.
 */
package unnamed;

public class FetchRegOut {
  
  public BoolPort pc;
  public BoolPort status;
  public boolean stalled;
  public boolean bubbled;

  final FetchReg owner;

  public FetchRegOut(FetchReg owner) {
    this.owner = owner;
    owner.setOutputIndices(0, 1);
  }
}
