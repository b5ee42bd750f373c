/*
 * A part of an instruction encoding that turns operands into bits (read), takes its bits back from
 * memory (readValue), and formats them as text.
 */
package unnamed;

public interface Element {
	public String formatAll(BitVector value, int position, int address);
	public String formatIndexed(BitVector value, int position, int address);
	public String formatHex(BitVector value, int position, int address);

	public BitVector read(ValueList buffer, int address);
	public BitVector readValue(BitReader buffer);

	/**
	 * Counted in bits: callers divide it by eight to get an instruction's length in bytes.
	 */
	public int size();
	public int byteLength();

	public int indexOf(Element elem);
	public Element findElement(Class<?> type);
}
