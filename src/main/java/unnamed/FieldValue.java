package unnamed;

/**
 * The value of a listing line: its text as written (an instruction, or the operand of a .long)
 * and the bytes it assembles to.
 */
public class FieldValue {
	final String text;
	final byte[] bytes;

	public FieldValue(String text, byte[] bytes) {
		this.text = text;
		this.bytes = bytes;
	}

	@Override
	public String toString() {
		return text;
	}
}
