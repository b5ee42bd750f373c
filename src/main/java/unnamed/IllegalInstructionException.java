package unnamed;

/** Thrown for an instruction the processor does not know; the pc stays at that instruction. */
public class IllegalInstructionException extends SimulationException {
  public IllegalInstructionException(Stage owner) {
    super(String.format("Illegal instruction at 0x%x.", owner.getPc()));
  }

  public IllegalInstructionException(Stage owner, Throwable cause) {
    super(String.format("Illegal instruction at 0x%x: %s", owner.getPc(), cause.getMessage()), cause);
  }
}
