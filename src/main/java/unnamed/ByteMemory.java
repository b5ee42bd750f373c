/*
 * Memory backed by a fixed-size byte array, with words stored little-endian. toInt puts a in the
 * low byte and d in the high byte, and toBytes is its inverse. readBytes and writeBytes throw
 * MemoryAccessException for any range that runs outside the array.
 */
package unnamed;

public class ByteMemory extends Memory {
  private byte[] data;

  public ByteMemory(int size) {
    data = new byte[size];
  }

  @Override
  protected boolean isMultipleOf(int x, int n) {
    return x % n == 0;
  }

  @Override
  public int toInt(byte a, byte b, byte c, byte d) {
    // For a 0x78, b 0x56, c 0x34 and d 0x12 this gives 0x12345678; masking with 0xFF stops
    // negative bytes from sign-extending.
    return (d & 0xFF) << 24 |
           (c & 0xFF) << 16 |
           (b & 0xFF) << 8  |
           (a & 0xFF);
  }

  @Override
  public byte[] toBytes(int word) {
    byte[] bytes = new byte[4];
    bytes[3] = (byte) (word >>> 24);
    bytes[2] = (byte) (word >>> 16);
    bytes[1] = (byte) (word >>> 8);
    bytes[0] = (byte) word;
    return bytes;
  }

  @Override
  protected byte[] readBytes(int address, int n)
      throws MemoryAccessException {
    // Both the first and the last byte of the range must lie inside the array.
    if (address < 0 || address + n - 1 >= data.length)
      throw new MemoryAccessException();
    byte[] result = new byte[n];
    for (int i = 0; i < n; i++)
      result[i] = data[address + i];
    return result;
  }

  @Override
  protected void writeBytes(int address, byte[] values)
      throws MemoryAccessException {
    // The check comes before any write, so a failing write leaves memory unchanged.
    if (address < 0 || address + values.length - 1 >= data.length)
      throw new MemoryAccessException();
    for (int i = 0; i < values.length; i++)
      data[address + i] = values[i];
  }

  @Override
  public int size() {
    return data.length;
  }
}
