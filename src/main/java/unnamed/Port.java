package unnamed;

/**
 * A value held by a pipeline register. The engines here run one instruction at a time, so a port
 * is one cell: its input and output views are the port itself, and a write is seen at once.
 */
public class Port extends BoolPort {
  final String name;

  Port(String name, int resetValue) {
    this.name = name;
    this.value = resetValue;
  }

  public IntPort inputView() {
    return this;
  }

  public BoolPort outputView() {
    return this;
  }
}
