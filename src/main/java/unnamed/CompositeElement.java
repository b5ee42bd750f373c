package unnamed;

/**
 * A sequence of child elements laid out one after another; address offsets advance by each child's
 * size.
 */
public class CompositeElement implements Element2 {
	Element2[] elements;
	int[] textIndices;
	String[] textFormats;
	int[] hexIndices;
	String[] hexFormats;
	final InstructionSet owner;

	public CompositeElement(InstructionSet owner, Element2[] elements,
			int[] textIndices, String[] textFormats,
			int[] hexIndices, String[] hexFormats) {
		this.owner = owner;
		this.elements = elements;
		this.textIndices = textIndices;
		this.textFormats = textFormats;
		this.hexIndices = hexIndices;
		this.hexFormats = hexFormats;
	}

	@Override
	public String formatAll(BitVector value, int address, int offsetBits) {
		String ret = "";

		// Children are formatted in order, each at the address just past the previous child.
		for (int i = 0; i < elements.length; i++) {
			ret = ret.concat(elements[i].formatAll(value, address, offsetBits));
			address += elements[i].size();
		}

		return ret;
	}

	@Override
	public String formatIndexed(BitVector value, int address, int offsetBits) {
		String[] strs = new String[elements.length];
		String ret = "";

		// Process each element
		for (int i = 0; i < elements.length; i++) {
			strs[i] = elements[i].formatIndexed(value, address, offsetBits);
			address += elements[i].size();
		}

		// Process combinations
		for (int i = 0; i < textIndices.length; i++) {
			ret += String.format(textFormats[i], strs[textIndices[i]]);
		}

		return ret;
	}

	@Override
	public String formatHex(BitVector value, int address, int offsetBits) {
		String[] strs = new String[elements.length];
		String ret = "";

		// Process each element
		for (int i = 0; i < elements.length; i++) {
			strs[i] = elements[i].formatHex(value, address, offsetBits);
			address += elements[i].size();
		}

		// Process combinations
		for (int i = 0; i < hexIndices.length; i++) {
			ret += String.format(hexFormats[i], strs[hexIndices[i]]);
		}

		return ret;
	}

	@Override
	public BitVector read(ValueList buffer, int offsetBits) {
		BitVector ret = new BitVector();

		// offsetBits is the instruction's address and each child encodes its own operand, at its
		// offset in buffer, so every child takes the same offsetBits; results are appended in order.
		for (int i = 0; i < elements.length; i++) {
			ret = ret.append(elements[i].read(buffer, offsetBits));
		}

		return ret;
	}

	@Override
	public BitVector readValue(BitReader buffer) {
		BitVector ret = new BitVector();

		for (int i = 0; i < elements.length; i++) {
			ret = ret.append(elements[i].readValue(buffer));
		}

		return ret;
	}

	@Override
	public int size() {
		int ret = 0;

		for (int i = 0; i < elements.length; i++) {
			ret += elements[i].size();
		}

		return ret;
	}

	@Override
	public int byteLength() {
		// Truncates: a composite of 12 bits reports 1 byte.
		return size() / 8;
	}

	/**
	 * Returns the summed size of the children before elem; matching is by identity, and an absent
	 * elem throws.
	 */
	@Override
	public int indexOf(Element2 elem) {
		int ret = 0;

		for (int i = 0; i < elements.length; i++) {
			if (elements[i] == elem) {
				return ret;
			}

			ret += elements[i].size();
		}

		throw new RuntimeException();
	}

	/**
	 * Returns the first match in a depth-first search, or null when nothing matches.
	 */
	@Override
	public Element2 findElement(Class<?> class1) {
		for (int i = 0; i < elements.length; i++) {
			Element2 e = elements[i].findElement(class1);

			if (e != null) {
				return e;
			}
		}

		return null;
	}

}
