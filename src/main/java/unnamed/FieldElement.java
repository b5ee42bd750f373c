package unnamed;

/**
 * One field of an instruction: width bits taken from the operand value at position offset of a
 * ValueList, and shown through textFormat or hexFormat. Encoding and decoding are the identity
 * here; subclasses change them.
 */
public class FieldElement implements Element {
	final InstructionSet owner;
	int offset;
	String lexeme;
	String name;
	String hint;
	int width;
	String textFormat;
	String hexFormat;
	// Whether the raw field is sign-extended before it is decoded.
	boolean signed;

	public FieldElement(InstructionSet owner, int offset, String lexeme,
			String name, String hint) {
		this.owner = owner;
		this.offset = offset;
		this.lexeme = lexeme;
		this.name = name;
		this.hint = hint;
	}

	int encode(int value, int address) {
		return value;
	}

	int decode(int value, int address) {
		return value;
	}

	/**
	 * The raw field at bit position, sign-extended when signed is set.
	 */
	int field(BitVector value, int position) {
		int raw = value.extract(position, width);
		return signed ? owner.toSigned(raw, width) : raw;
	}

	@Override
	public String formatAll(BitVector value, int position, int address) {
		return formatIndexed(value, position, address);
	}

	@Override
	public String formatIndexed(BitVector value, int position, int address) {
		return String.format(textFormat, decode(field(value, position), address));
	}

	@Override
	public String formatHex(BitVector value, int position, int address) {
		return String.format(hexFormat, decode(field(value, position), address));
	}

	/**
	 * Encodes the operand at offset for an instruction at address.
	 */
	@Override
	public BitVector read(ValueList buffer, int address) {
		return new BitVector(owner.toUnsigned(encode(buffer.get(offset), address), width), width);
	}

	@Override
	public BitVector readValue(BitReader buffer) {
		return new BitVector(buffer.read(width), width);
	}

	@Override
	public int size() {
		return width;
	}

	@Override
	public int byteLength() {
		return width / 8;
	}

	@Override
	public int indexOf(Element elem) {
		if (elem == this) {
			return 0;
		}

		throw new RuntimeException();
	}

	@Override
	public Element findElement(Class<?> type) {
		return type.isInstance(this) ? this : null;
	}
}
