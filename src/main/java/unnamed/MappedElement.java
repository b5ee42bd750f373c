/*
 * A field element that prints its raw field bits through a lookup map. The extracted value is the
 * key, and the mapped string goes to the text or hex format.
 */
package unnamed;

import java.util.Map;

public class MappedElement extends FieldElement {
	Map<Integer, String> labels;
	final InstructionSet owner;

	public MappedElement(InstructionSet owner, int offset, String lexeme,
			String name, String hint, Map labels) {
		super(owner, offset, lexeme, name, hint);
		this.owner = owner;
		this.labels = labels;
	}

	@Override
	public String formatIndexed(BitVector value, int position, int address) {
		// The field is taken from value at bit position with width bits.
		return String.format(textFormat, labels.get(value.extract(position,
				width)));
	}

	@Override
	public String formatHex(BitVector value, int position,
			int address) {
		return String.format(hexFormat, labels.get(value.extract(position,
				width)));
	}
}
