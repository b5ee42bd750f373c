package unnamed;

/**
 * A sequence of child elements laid out one after another; bit positions advance by each child's
 * size.
 */
public class CompositeElement implements Element {
	Element[] elements;
	int[] textIndices;
	String[] textFormats;
	int[] hexIndices;
	String[] hexFormats;
	final InstructionSet owner;

	public CompositeElement(InstructionSet owner, Element[] elements,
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
	public String formatAll(BitVector value, int position, int address) {
		String ret = "";

		// Children are formatted in order, each at the position just past the previous child.
		for (int i = 0; i < elements.length; i++) {
			ret = ret.concat(elements[i].formatAll(value, position, address));
			position += elements[i].size();
		}

		return ret;
	}

	@Override
	public String formatIndexed(BitVector value, int position, int address) {
		String[] strs = new String[elements.length];
		String ret = "";

		// Process each element
		for (int i = 0; i < elements.length; i++) {
			strs[i] = elements[i].formatIndexed(value, position, address);
			position += elements[i].size();
		}

		// Process combinations
		for (int i = 0; i < textIndices.length; i++) {
			ret += String.format(textFormats[i], strs[textIndices[i]]);
		}

		return ret;
	}

	@Override
	public String formatHex(BitVector value, int position, int address) {
		String[] strs = new String[elements.length];
		String ret = "";

		// Process each element
		for (int i = 0; i < elements.length; i++) {
			strs[i] = elements[i].formatHex(value, position, address);
			position += elements[i].size();
		}

		// Process combinations
		for (int i = 0; i < hexIndices.length; i++) {
			ret += String.format(hexFormats[i], strs[hexIndices[i]]);
		}

		return ret;
	}

	@Override
	public BitVector read(ValueList buffer, int address) {
		BitVector ret = new BitVector();

		// address is the instruction's address and each child encodes its own operand, at its
		// offset in buffer, so every child takes the same address; results are appended in order.
		for (int i = 0; i < elements.length; i++) {
			ret = ret.append(elements[i].read(buffer, address));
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
	public int indexOf(Element elem) {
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
	public Element findElement(Class<?> type) {
		for (int i = 0; i < elements.length; i++) {
			Element e = elements[i].findElement(type);

			if (e != null) {
				return e;
			}
		}

		return null;
	}

}
