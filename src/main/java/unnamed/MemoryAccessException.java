package unnamed;

/** Thrown for an access outside memory, or a word access that is not aligned. */
public class MemoryAccessException extends SimulationException {
  public MemoryAccessException() {
    super("memory access fault");
  }

  public MemoryAccessException(String reason, int address) {
    super(String.format("%s 0x%x", reason, address));
  }
}
