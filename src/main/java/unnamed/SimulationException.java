package unnamed;

/** A condition that stops the simulated processor: a halt, a memory fault or an illegal instruction. */
public class SimulationException extends Exception {
  public SimulationException(String message) {
    super(message);
  }

  public SimulationException(String message, Throwable cause) {
    super(message, cause);
  }
}
