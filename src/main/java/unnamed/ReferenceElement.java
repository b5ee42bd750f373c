/*
 * Plain field element; ConditionalBlock finds it to read and compare the opcode.
 */
package unnamed;

public class ReferenceElement extends FieldElement {
	final InstructionSet owner;

	public ReferenceElement(InstructionSet owner, int offset,
			String lexeme, String name, String hint) {
		super(owner, offset, lexeme, name, hint);
		this.owner = owner;
	}
}
