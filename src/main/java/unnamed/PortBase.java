package unnamed;

/** Base of the pipeline registers: their name and the factories for their ports. */
class PortBase {
  final String name;

  PortBase(String name) {
    this.name = name;
  }

  /**
   * A port holding resetValue until written. The flags say how a clocked pipeline would latch,
   * stall and bubble it; the one-instruction-at-a-time engines here do not use them.
   */
  Port port(String name, Class<?> kind, boolean clocked, boolean stalls, boolean bubbles,
      int resetValue) {
    return new Port(name, resetValue);
  }

  Port port(String name, Class<?> kind, boolean clocked) {
    return new Port(name, 0);
  }

  Port port(String name, Class<?> kind, int resetValue) {
    return new Port(name, resetValue);
  }

  Port port(String name, Class<?> kind) {
    return new Port(name, 0);
  }

  /** An unlatched connection; the same as a port here. */
  Port wire(String name, Class<?> kind) {
    return new Port(name, 0);
  }
}
