package unnamed;

public class PairedElement extends LabeledElement {
	public PairedElement(InstructionSet owner, int offset, String lexeme,
			String name, String primaryFormat, String hint,
			String altFormat) {
		super(owner, offset, lexeme, name, primaryFormat,
				hint, altFormat);
	}

	/**
	 * Stores half the distance from address + 2; with address 100 and value 110 this gives
	 * 4.
	 */
	@Override
	int encode(int value, int address) {
		return (value - ((address + 2))) / 2;
	}

	/**
	 * Inverse of encode: signed field 4 with address 100 gives 4 * 2 + 102 = 110.
	 */
	@Override
	int decode(int value, int address) {
		return owner.toSigned(value, width) * 2
				+ ((address + 2));
	}
}
