package unnamed;

/** Thread that carries a cycle number and a recorded error for its stage. */
class ClockThread extends Thread {
  int cycle;
  Exception error;

  final Stage owner;

  /**
   * The cycle starts at -1, so no cycle has been recorded yet.
   */
  ClockThread(Stage owner) {
    super();
    this.owner = owner;
    cycle = -1;
    error = null;
  }
}
