package unnamed;

/** The input view of a port: what a stage reads. */
public class IntPort {
  int value;

  public int get() {
    return value;
  }
}
