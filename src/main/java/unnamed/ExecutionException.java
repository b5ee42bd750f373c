package unnamed;

/** Thrown by the register file for a register number it does not have. */
public class ExecutionException extends Exception {
  public ExecutionException(String message) {
    super(message);
  }
}
