package unnamed;

/** Thrown when the processor executes a halt instruction; the pc stays at the halt. */
public class HaltException extends SimulationException {
  public HaltException(Stage owner) {
    super(String.format("Halted at 0x%x.", owner.getPc()));
  }
}
