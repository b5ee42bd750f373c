/*
 * A field element whose encode and decode ignore both the given value and the address, and always
 * return the value fixed at construction.
 */
package unnamed;

public class FixedValueElement extends FieldElement {
	int value;
	final InstructionSet owner;

	public FixedValueElement(InstructionSet owner, int offset, String lexeme,
			String name, String hint, int value) {
		super(owner, offset, lexeme, name, hint);
		this.owner = owner;
		this.value = value;
	}

	@Override
	int encode(int value, int address) {
		return this.value;
	}

	@Override
	int decode(int value, int address) {
		return this.value;
	}
}
