package unnamed;

/**
 * One piece of an instruction encoding that can be read from a buffer and formatted three ways.
 */
public interface Element2 {
	public String formatAll(BitVector value, int address, int offsetBits);
	public String formatIndexed(BitVector value, int address, int offsetBits);
	public String formatHex(BitVector value, int address, int offsetBits);

	public BitVector read(ValueList buffer, int offsetBits);
	public BitVector readValue(BitReader buffer);

	public int size();
	public int byteLength();

	public int indexOf(Element2 elem);
	public Element2 findElement(Class<?> class1);
}
