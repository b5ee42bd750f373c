/*
 * Encodes by integer division by factor and decodes by multiplication, so 10 with factor 4 encodes
 * to 2 and decodes back to 8.
 */
package unnamed;

public class ScaledElement extends FieldElement {
	int factor;
	final InstructionSet owner;

	public ScaledElement(InstructionSet owner, int offset, String lexeme,
			String name, String hint, int factor) {
		super(owner, offset, lexeme, name, hint);
		this.owner = owner;
		this.factor = factor;
	}

	@Override
	int encode(int value, int address) {
		return value / factor;
	}

	@Override
	int decode(int value, int address) {
		return value * factor;
	}
}
