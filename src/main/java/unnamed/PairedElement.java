package unnamed;

public class PairedElement extends LabeledElement {
	final InstructionSet owner2;

	public PairedElement(InstructionSet owner, int offset, String lexeme,
			String name, String primaryFormat, String hint,
			String altFormat) {
		super(owner, offset, lexeme, name, primaryFormat,
				hint, altFormat);
		this.owner2 = owner;
	}

	/**
	 * Stores half the distance from offsetBits + 2; with offsetBits 100 and address 110 this gives
	 * 4.
	 */
	@Override
	int encode(int address, int offsetBits) {
		return (address - ((offsetBits + 2))) / 2;
	}

	/**
	 * Inverse of encode: signed field 4 with offsetBits 100 gives 4 * 2 + 102 = 110.
	 */
	@Override
	int decode(int address, int offsetBits) {
		return owner2.toSigned(address, width) * 2
				+ ((offsetBits + 2));
	}
}
