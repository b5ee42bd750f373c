package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns assembly text into listing lines (address, label, instruction or .long value, comment)
 * with their bytes, through the instruction set's forms. Subclasses read the text with their
 * architecture's grammar.
 */
public abstract class Assembler {
	final InstructionSet isa;

	protected Assembler(InstructionSet isa) {
		this.isa = isa;
	}

	/**
	 * One source line as the grammar reads it.
	 */
	static class Statement {
		final int line;
		String label;
		String op;
		// The instruction as written, operands included.
		String text;
		// Operand shape: r for a register, n for a number or label, punctuation as written.
		final StringBuilder shape = new StringBuilder();
		// Registers and numbers (Integer) or label names (String), in text order.
		final List<Object> args = new ArrayList<Object>();
		String comment;

		Statement(int line) {
			this.line = line;
		}

		void add(String s, Object... values) {
			shape.append(s);
			for (Object v : values)
				args.add(v);
		}

		/** Takes the text of a Comment or CommentZ token, '#' and line end included. */
		void comment(String token) {
			comment = token.substring(1).trim();
		}

		String key() {
			return op.toLowerCase() + (shape.length() > 0 ? " " + shape : "");
		}
	}

	/**
	 * Reads the statements of the text; a syntax error is an IllegalArgumentException whose
	 * message names the line.
	 */
	abstract List<Statement> parse(String text);

	static int parseNumber(String text) {
		boolean negative = text.startsWith("-");
		String digits = negative ? text.substring(1) : text;
		long v = digits.startsWith("0x") || digits.startsWith("0X")
				? Long.parseLong(digits.substring(2), 16) : Long.parseLong(digits);
		return (int) (negative ? -v : v);
	}

	/**
	 * Assembles the text: .pos sets the address, .align rounds it up, .long places a word,
	 * labels may be used before the line that defines them.
	 */
	public List<ListingLine> assemble(String text) throws FileLoadException {
		try {
			return lines(parse(text));
		} catch (IllegalArgumentException e) {
			throw new FileLoadException(e.getMessage());
		}
	}

	private List<ListingLine> lines(List<Statement> statements) {
		Map<String, Integer> labels = new HashMap<String, Integer>();
		List<ListingLine> out = new ArrayList<ListingLine>();
		List<Statement> sources = new ArrayList<Statement>();
		int address = 0;
		boolean origin = false;

		for (Statement st : statements) {
			String op = st.op == null ? null : st.op.toLowerCase();
			if (".pos".equals(op) || ".align".equals(op)) {
				int n = number(st);
				if (n <= 0 && op.equals(".align"))
					throw error(st, ".align needs a positive number.");
				address = op.equals(".pos") ? n : (address + n - 1) / n * n;
				origin |= op.equals(".pos");
				op = null;
			}
			if (st.label == null && op == null && st.comment == null)
				continue;
			if (st.label != null) {
				if (labels.containsKey(st.label))
					throw error(st, "Duplicate label.");
				labels.put(st.label, address);
			}
			ContentType kind = op == null ? ContentType.NULL
					: op.equals(".long") ? ContentType.DATA : ContentType.INSTRUCTION;
			ListingLine l = new ListingLine(st.line, address, st.label, null, st.comment, kind);
			l.origin = origin;
			origin = false;
			if (kind == ContentType.DATA) {
				number(st);
				address += 4;
			} else if (kind == ContentType.INSTRUCTION) {
				address += block(st).getElement().size() / 8;
			}
			out.add(l);
			sources.add(st);
		}

		for (int i = 0; i < out.size(); i++)
			if (out.get(i).kind != ContentType.NULL)
				out.get(i).value = value(sources.get(i), out.get(i).address, labels);
		return out;
	}

	/**
	 * Encodes one instruction (or, when data is set, one .long value) at address; text that does
	 * not assemble throws IllegalArgumentException.
	 */
	FieldValue encode(String text, int address, boolean data, Map<String, Integer> labels) {
		List<Statement> found = new ArrayList<Statement>();
		for (Statement st : parse((data ? ".long " : "") + text))
			if (st.label != null || st.op != null)
				found.add(st);
		if (found.size() != 1 || found.get(0).label != null)
			throw new IllegalArgumentException("Not one " + (data ? "value." : "instruction."));
		Statement st = found.get(0);
		if (!data && st.op.startsWith("."))
			throw new IllegalArgumentException("Not an instruction: " + st.op);
		return value(st, address, labels);
	}

	private FieldValue value(Statement st, int address, Map<String, Integer> labels) {
		int[] values = new int[st.args.size()];
		for (int i = 0; i < values.length; i++) {
			Object a = st.args.get(i);
			if (a instanceof String) {
				Integer v = labels.get(a);
				if (v == null)
					throw error(st, "Undefined label " + a + ".");
				values[i] = v;
			} else {
				values[i] = (Integer) a;
			}
		}
		if (st.op.equalsIgnoreCase(".long")) {
			number(st);
			int v = values[0];
			return new FieldValue(st.text.substring(st.op.length()).trim(),
					new byte[] { (byte) v, (byte) (v >>> 8), (byte) (v >>> 16), (byte) (v >>> 24) });
		}
		return new FieldValue(st.text, block(st).readAt(new ValueList(values), address).toBytes());
	}

	private ConditionalBlock block(Statement st) {
		ConditionalBlock b = isa.forms.get(st.key());
		if (b == null)
			throw error(st, "Unknown instruction: " + st.text);
		return b;
	}

	/** The single number (or label, for .long) operand of a directive. */
	private int number(Statement st) {
		boolean ok = st.shape.toString().equals("n") && (st.args.get(0) instanceof Integer || st.op.equalsIgnoreCase(".long"));
		if (!ok)
			throw error(st, st.op + " needs one number.");
		return st.args.get(0) instanceof Integer ? (Integer) st.args.get(0) : 0;
	}

	static IllegalArgumentException error(Statement st, String message) {
		return new IllegalArgumentException("Line " + st.line + ": " + message);
	}
}
