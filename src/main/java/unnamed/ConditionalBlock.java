package unnamed;

/**
 * This class implements a pairing of a opcode and an
 * element.
 */
class ConditionalBlock {
	int opcode;
	Element element;
	ReferenceElement reference;
	int index;
	final InstructionSet owner;

	/**
	 * Constructs a new ConditionalBlock with the
	 * given parameters.
	 */
	ConditionalBlock(InstructionSet owner,
			int opcode, Element element) {
		this.owner = owner;
		this.opcode = opcode;
		this.element = element;
		// The element must contain a ReferenceElement, or construction throws.
		this.reference = (ReferenceElement) this.element.
				findElement(ReferenceElement.class);
		// Bit offset of the opcode field inside the element.
		this.index = this.element.indexOf(reference);
	}

	/**
	 * Attempts to read the element from the specified
	 * buffer, if the opcode matches. If so, the value
	 * is returned, otherwise null is returned.
	 */
	BitVector readIfMatch(BitReader buffer) {
		// Peeks at the opcode field and rewinds, so a mismatch leaves the buffer where it was.
		buffer.mark();
		buffer.skip(index);
		boolean match = (reference.readValue(buffer).
				intValue() == opcode);
		buffer.reset();
		if(match)
			return element.readValue(buffer);
		return null;
	}

	/**
	 * Reads the element from the given values,
	 * preceded by the opcode, unconditionally.
	 */
	BitVector readAt(ValueList buffer, int address) {
		// The opcode is put in front of the given values before reading.
		return element.read(new ValueList(opcode).
				append(buffer), address);
	}

	/**
	 * Returns the element in the block.
	 */
	Element getElement() {
		return this.element;
	}
}
