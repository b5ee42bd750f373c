package unnamed;

/** The output view of a port: what a stage writes, and may read back. */
public class BoolPort extends IntPort {
  public void set(int value) {
    this.value = value;
  }
}
