package unnamed;

/**
 * The opcode and operand values of one instruction, in assembly-text order after the opcode.
 */
public class ValueList {
	final int[] values;

	public ValueList(int... values) {
		this.values = values;
	}

	public ValueList append(ValueList other) {
		int[] v = new int[values.length + other.values.length];
		System.arraycopy(values, 0, v, 0, values.length);
		System.arraycopy(other.values, 0, v, values.length, other.values.length);
		return new ValueList(v);
	}

	public int get(int index) {
		return values[index];
	}
}
