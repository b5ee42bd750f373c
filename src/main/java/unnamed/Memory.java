package unnamed;

import java.util.List;

/**
 * Byte-addressed memory, shown as a table: one row per address, column 0 the address and column 1
 * the byte. Reads and writes by the engines send READ and WRITE events for the cells they touch; a
 * user's edit of a cell sends WRITE_BY_USER. Words are 4 bytes in the order toInt and toBytes give.
 */
public abstract class Memory extends TableData {
  /** The segments of the loaded program in address order, or null; Document.load assigns them. */
  List<? extends Segment> segments;

  /** One byte as read from memory. */
  public static class Value {
    private final int value;

    Value(int value) {
      this.value = value;
    }

    /** The byte, unsigned (0 to 255). */
    public int get() {
      return value;
    }
  }

  protected abstract boolean isMultipleOf(int x, int n);

  public abstract int toInt(byte a, byte b, byte c, byte d);

  public abstract byte[] toBytes(int word);

  protected abstract byte[] readBytes(int address, int n) throws MemoryAccessException;

  protected abstract void writeBytes(int address, byte[] values) throws MemoryAccessException;

  public abstract int size();

  /** Reads n bytes starting at address. */
  public Value[] read(int address, int n) throws MemoryAccessException {
    byte[] bytes = load(address, n);
    Value[] values = new Value[n];
    for (int i = 0; i < n; i++)
      values[i] = new Value(bytes[i] & 0xFF);
    return values;
  }

  public void writeByte(int address, int value) throws MemoryAccessException {
    store(address, new byte[] { (byte) value });
  }

  /** The word at address, which must be a multiple of 4. */
  public int readWord(int address) throws MemoryAccessException {
    if (!isMultipleOf(address, 4))
      throw new MemoryAccessException("unaligned word address", address);
    return readImmediate(address);
  }

  /** Writes the word at address, which must be a multiple of 4. */
  public void writeWord(int address, int value) throws MemoryAccessException {
    if (!isMultipleOf(address, 4))
      throw new MemoryAccessException("unaligned word address", address);
    store(address, toBytes(value));
  }

  /** The 4-byte constant of an instruction at address, which may have any alignment. */
  public int readImmediate(int address) throws MemoryAccessException {
    byte[] b = load(address, 4);
    return toInt(b[0], b[1], b[2], b[3]);
  }

  /** Sets every byte to 0, sending one WRITE event. */
  public void clear() {
    try {
      store(0, new byte[size()]);
    } catch (MemoryAccessException e) {
      throw new AssertionError(e);
    }
  }

  /** The segment of the loaded program that holds address, or null. */
  public Segment segmentAt(int address) {
    if (segments != null)
      for (Segment segment : segments)
        if (address >= segment.getStart() && address < segment.getStart() + segment.getLength())
          return segment;
    return null;
  }

  private byte[] load(int address, int n) throws MemoryAccessException {
    byte[] bytes;
    try {
      bytes = readBytes(address, n);
    } catch (MemoryAccessException e) {
      throw new MemoryAccessException("no memory at", address);
    }
    fire(new ModelEvent(EventType.READ, address, n, 1));
    return bytes;
  }

  private void store(int address, byte[] values) throws MemoryAccessException {
    try {
      writeBytes(address, values);
    } catch (MemoryAccessException e) {
      throw new MemoryAccessException("no memory at", address);
    }
    fire(new ModelEvent(EventType.WRITE, address, values.length, 1));
  }

  @Override
  public int getRowCount() {
    return size();
  }

  /** Column 0 the address (Integer), column 1 the byte (Byte); reading sends no event. */
  @Override
  public Object getValue(int row, int column) {
    if (column == 0)
      return row;
    try {
      return readBytes(row, 1)[0];
    } catch (MemoryAccessException e) {
      return null;
    }
  }

  /** Stores a Number into the byte at row, sending WRITE_BY_USER. */
  @Override
  public void setValue(Object value, int row, int column) {
    try {
      writeBytes(row, new byte[] { ((Number) value).byteValue() });
    } catch (MemoryAccessException e) {
      throw new IllegalArgumentException("No memory at 0x" + Integer.toHexString(row) + ".");
    }
    fire(new ModelEvent(EventType.WRITE_BY_USER, row, 1, 1));
  }

  @Override
  public boolean isEditable(int row, int column) {
    return column == 1;
  }

  @Override
  public int getColumnCount() {
    return 2;
  }

  @Override
  public String getColumnName(int column) {
    return column == 0 ? "Address" : "Value";
  }

  @Override
  public Class<?> getColumnClass(int column) {
    return column == 0 ? Integer.class : Byte.class;
  }
}
