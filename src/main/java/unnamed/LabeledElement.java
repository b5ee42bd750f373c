/*
 * A field element that encodes and decodes as an unsigned value of the field's width. When
 * formatting, it looks the decoded number up in the owner's symbol table and prints a label found
 * there through primaryFormat or altFormat.
 */
package unnamed;

public class LabeledElement extends FieldElement {
	String primaryFormat;
	String altFormat;
	final InstructionSet owner;

	public LabeledElement(InstructionSet owner, int offset, String lexeme,
			String name, String primaryFormat, String hint,
			String altFormat) {
		super(owner, offset, lexeme, name, hint);
		this.owner = owner;
		this.primaryFormat = primaryFormat;
		this.altFormat = altFormat;
	}

	@Override
	int encode(int value, int address) {
		return owner.toUnsigned(value, width);
	}

	@Override
	int decode(int value, int address) {
		return owner.toUnsigned(value, width);
	}

	/**
	 * With no symbol table, or no entry for the number, the inherited numeric format is used.
	 */
	@Override
	public String formatIndexed(BitVector value, int position,
			int address) {
		int decoded = this.decode(value.extract(
				position, width), address);
		String label = null;

		// Look up the address in the symbol table
		if (owner.symbols != null)
			label = owner.symbols.get(decoded);

		// Did we get a label?
		if (label != null)
			return String.format(primaryFormat, label);
		else
			return String.format(textFormat, decoded);
	}

	@Override
	public String formatHex(BitVector value,
			int position, int address) {
		int decoded = this.decode(value.extract(
				position, width), address);
		String label = null;

		// Look up the address in the symbol table
		if (owner.symbols != null)
			label = owner.symbols.get(decoded);

		// Did we get a label?
		if (label != null)
			return String.format(altFormat, label);
		else
			return String.format(hexFormat, decoded);
	}
}
