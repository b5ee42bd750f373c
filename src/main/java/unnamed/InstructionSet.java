/*
 * Builds the instruction tables of the sm213 and y86 processors by calling add once per
 * instruction form, with a text template, an opcode and that form's bit fields. add turns each
 * template into operand formats, a lookup key in forms and a ConditionalBlock appended to blocks,
 * and raises longest. Disassembly fetches up to longest bytes and picks the first block whose
 * opcode, fixed fields and register numbers fit. It then formats the instruction for its address.
 * The registers map is read both by the register fields and by fits at match time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The instructions of one processor, each a ConditionalBlock that encodes the instruction from
 * its operand values and decodes and formats it again from memory.
 */
public class InstructionSet {
	/** Address to label, shown instead of numbers where one matches; may be null. */
	Map<Integer, String> symbols;
	// Tried in order when decoding.
	final List<ConditionalBlock> blocks = new ArrayList<ConditionalBlock>();
	// Mnemonic and operand shape (as Assembler.Statement.key makes it) to block.
	final Map<String, ConditionalBlock> forms = new HashMap<String, ConditionalBlock>();
	/**
	 * Register number to name; fits rejects a register field whose number is missing, so in y86 a
	 * register field holding 0xf matches no form.
	 */
	final Map<Integer, String> registers = new HashMap<Integer, String>();
	// Longest instruction in bytes.
	int longest;

	/**
	 * Keeps the low width bits; the guard avoids 1 << 32, which Java reduces to 1 << 0 and would
	 * give a mask of 0. Example: toUnsigned(-1, 4) is 0xf.
	 */
	int toUnsigned(int value, int width) {
		return width >= 32 ? value : value & ((1 << width) - 1);
	}

	/**
	 * Sign-extends the low width bits by shifting them to the top and back arithmetically:
	 * toSigned(0xf, 4) is -1, toSigned(0x7f, 8) is 127.
	 */
	int toSigned(int value, int width) {
		return width >= 32 ? value : value << (32 - width) >> (32 - width);
	}

	public static InstructionSet sm213() {
		InstructionSet s = new InstructionSet();
		for (int i = 0; i < 8; i++)
			s.registers.put(i, "r" + i);
		s.add("ld ${3}, {1}", 0x0, s.ref(4), s.reg(), s.fixed(8, 0), s.label(32));
		s.add("ld {1}({2}), {3}", 0x1, s.ref(4), s.scaled(4, 4), s.reg(), s.reg());
		s.add("ld ({1},{2},4), {3}", 0x2, s.ref(4), s.reg(), s.reg(), s.reg());
		s.add("st {1}, {2}({3})", 0x3, s.ref(4), s.reg(), s.scaled(4, 4), s.reg());
		s.add("st {1}, ({2},{3},4)", 0x4, s.ref(4), s.reg(), s.reg(), s.reg());
		String[] alu = { "mov", "add", "and" };
		for (int i = 0; i < alu.length; i++)
			s.add(alu[i] + " {1}, {2}", 0x60 + i, s.ref(8), s.reg(), s.reg());
		String[] unary = { "inc", "inca", "dec", "deca", "not" };
		for (int i = 0; i < unary.length; i++)
			s.add(unary[i] + " {2}", 0x63 + i, s.ref(8), s.fixed(4, 0), s.reg());
		s.add("gpc ${1}, {2}", 0x6f, s.ref(8), s.scaled(4, 2), s.reg());
		// Both shifts share opcode 7: shl keeps the sign bit of its count clear, shr stores -n.
		s.add("shl ${3}, {1}", 0x7, s.ref(4), s.reg(), s.fixed(1, 0), s.scaled(7, 1));
		// Order matters for decoding: shl is added first, so match tries it first, and its fixed
		// 1-bit field of 0 rejects a count byte with the sign bit set, which then falls through to
		// this signed form.
		FieldElement count = s.scaled(8, -1);
		count.signed = true;
		s.add("shr ${2}, {1}", 0x7, s.ref(4), s.reg(), count);
		s.add("br {2}", 0x8, s.ref(4), s.fixed(4, 0), s.paired(8));
		s.add("beq {1}, {2}", 0x9, s.ref(4), s.reg(), s.paired(8));
		s.add("bgt {1}, {2}", 0xa, s.ref(4), s.reg(), s.paired(8));
		s.add("j {2}", 0xb, s.ref(4), s.fixed(12, 0), s.label(32));
		s.add("j {2}({1})", 0xc, s.ref(4), s.reg(), s.scaled(8, 2));
		s.add("j *{2}({1})", 0xd, s.ref(4), s.reg(), s.scaled(8, 4));
		s.add("j *({1},{2},4)", 0xe, s.ref(4), s.reg(), s.reg(), s.fixed(4, 0));
		s.add("halt", 0xf0, s.ref(8), s.fixed(8, 0));
		s.add("nop", 0xff, s.ref(8), s.fixed(8, 0));
		return s;
	}

	public static InstructionSet y86() {
		InstructionSet s = new InstructionSet();
		String[] names = { "%eax", "%ecx", "%edx", "%ebx", "%esp", "%ebp", "%esi", "%edi" };
		for (int i = 0; i < names.length; i++)
			s.registers.put(i, names[i]);
		s.add("halt", 0x00, s.ref(8));
		s.add("nop", 0x10, s.ref(8));
		String[] moves = { "rrmovl", "cmovle", "cmovl", "cmove", "cmovne", "cmovge", "cmovg" };
		for (int i = 0; i < moves.length; i++)
			s.add(moves[i] + " {1}, {2}", 0x20 + i, s.ref(8), s.reg(), s.reg());
		s.add("irmovl ${3}, {2}", 0x30, s.ref(8), s.fixed(4, 0xf), s.reg(), s.label(32));
		s.add("rmmovl {1}, {3}({2})", 0x40, s.ref(8), s.reg(), s.reg(), s.number(32));
		s.add("mrmovl {3}({2}), {1}", 0x50, s.ref(8), s.reg(), s.reg(), s.number(32));
		String[] ops = { "addl", "subl", "andl", "xorl", "mull", "divl", "modl" };
		for (int i = 0; i < ops.length; i++)
			s.add(ops[i] + " {1}, {2}", 0x60 + i, s.ref(8), s.reg(), s.reg());
		String[] jumps = { "jmp", "jle", "jl", "je", "jne", "jge", "jg" };
		for (int i = 0; i < jumps.length; i++)
			s.add(jumps[i] + " {1}", 0x70 + i, s.ref(8), s.label(32));
		s.add("call {1}", 0x80, s.ref(8), s.label(32));
		s.add("ret", 0x90, s.ref(8));
		s.add("pushl {1}", 0xa0, s.ref(8), s.reg(), s.fixed(4, 0xf));
		s.add("popl {1}", 0xb0, s.ref(8), s.reg(), s.fixed(4, 0xf));
		s.add("iaddl ${3}, {2}", 0xc0, s.ref(8), s.fixed(4, 0xf), s.reg(), s.label(32));
		// InstructionExecutor gives code 13 five bytes.
		s.add("leave", 0xd0, s.ref(8), s.fixed(32, 0));
		return s;
	}

	/**
	 * The assembly text of the instruction at address, or null if none matches.
	 */
	public String disassemble(Memory m, int address) {
		return disassemble(fetch(m, address), address);
	}

	String disassemble(byte[] bytes, int address) {
		ConditionalBlock b = match(bytes);
		if (b == null)
			return null;
		// Reads the bits again from the start of the bytes and formats them from bit 0 for the
		// given address.
		return b.getElement().formatIndexed(b.readIfMatch(new BitReader(bytes)), 0, address);
	}

	private byte[] fetch(Memory m, int address) {
		byte[] ret = new byte[longest];
		int n = 0;
		try {
			for (; n < longest; n++)
				ret[n] = m.readBytes(address + n, 1)[0]; // no READ event: the machine has not read it
		} catch (MemoryAccessException e) {
			// Near the end of memory, returns only the bytes read so far, possibly none; match
			// treats an index error while reading as a form that does not fit.
			byte[] part = new byte[n];
			System.arraycopy(ret, 0, part, 0, n);
			return part;
		}
		return ret;
	}

	/**
	 * The first block whose opcode, fixed fields and registers all match the bytes.
	 */
	ConditionalBlock match(byte[] bytes) {
		// Blocks are tried in the order add appended them and the first that fits wins, so an
		// earlier form shadows a later one that accepts the same bits.
		for (ConditionalBlock b : blocks) {
			try {
				BitVector v = b.readIfMatch(new BitReader(bytes));
				if (v != null && fits(b, v))
					return b;
			} catch (ArrayIndexOutOfBoundsException e) {
				// Too few bytes for this form.
			}
		}
		return null;
	}

	private boolean fits(ConditionalBlock b, BitVector v) {
		int position = 0;
		// Walks the block's elements in order from bit 0, each taking the next size() bits.
		for (Element e : ((CompositeElement) b.getElement()).elements) {
			int raw = v.extract(position, e.size());
			if (e instanceof FixedValueElement && raw != ((FixedValueElement) e).value)
				return false;
			if (e instanceof MappedElement && !registers.containsKey(raw))
				return false;
			position += e.size();
		}
		return true;
	}

	/**
	 * Adds an instruction form. In the template, {k} stands for the field fields[k]; the
	 * operands take their values in the order their fields appear in the template.
	 */
	void add(String template, int opcode, FieldElement... fields) {
		List<Integer> indices = new ArrayList<Integer>();
		List<String> formats = new ArrayList<String>();
		// The key starts with the mnemonic and its following space; each placeholder then adds r
		// for a register field or n for any other, and each non-space literal after the mnemonic
		// is copied. Example: "mov {1}, {2}" with two reg() fields gives "mov r,r".
		int space = template.indexOf(' ');
		StringBuilder key = new StringBuilder(space < 0 ? template : template.substring(0, space + 1));
		String literal = "";

		for (int i = 0; i < template.length(); i++) {
			char c = template.charAt(i);
			if (c == '{') {
				// Placeholders are a single digit; i += 2 skips the digit and the closing brace.
				int k = template.charAt(i + 1) - '0';
				i += 2;
				indices.add(k);
				// Each operand's format is the literal text before it plus %s, with % doubled so
				// String.format prints it as text.
				formats.add(literal.replace("%", "%%") + "%s");
				// Offsets count from 1 in template order: in "ld ${3}, {1}" the label field gets
				// offset 1 and the register field offset 2. A field never named in the template,
				// such as the opcode at index 0, keeps offset 0.
				fields[k].offset = indices.size();
				key.append(fields[k] instanceof MappedElement ? "r" : "n");
				literal = "";
			} else {
				literal += c;
				if (space >= 0 && i > space && c != ' ')
					key.append(c);
			}
		}

		// A form without operands, such as halt, gets one format holding the whole template, under
		// index 0.
		if (indices.isEmpty()) {
			indices.add(0);
			formats.add(literal.replace("%", "%%"));
		} else {
			int last = formats.size() - 1;
			// Text after the last operand, such as the closing parenthesis of "j {2}({1})", is
			// added to that operand's format.
			formats.set(last, formats.get(last) + literal.replace("%", "%%"));
		}

		int[] idx = new int[indices.size()];
		for (int i = 0; i < idx.length; i++)
			idx[i] = indices.get(i);
		String[] fmt = formats.toArray(new String[0]);
		ConditionalBlock b = new ConditionalBlock(this, opcode,
				new CompositeElement(this, fields, idx, fmt, idx, fmt));
		blocks.add(b);
		// A later form with the same key replaces the earlier one here, while both stay in blocks.
		forms.put(key.toString(), b);
		// size() is in bits; dividing by 8 drops any remainder.
		longest = Math.max(longest, b.getElement().size() / 8);
	}

	/**
	 * Sets width and both formats on the element in place and returns it, so each factory below
	 * yields a configured field whose offset stays 0 until add assigns one.
	 */
	private FieldElement field(FieldElement e, int width, String text, String hex) {
		e.width = width;
		e.textFormat = text;
		e.hexFormat = hex;
		return e;
	}

	FieldElement ref(int width) {
		// The opcode's value is passed to ConditionalBlock separately by add; this field only
		// gives its width.
		return field(new ReferenceElement(this, 0, "opcode", "opcode", null), width, "%x", "%x");
	}

	FieldElement fixed(int width, int value) {
		return field(new FixedValueElement(this, 0, "", "fixed", null, value), width, "%x", "%x");
	}

	FieldElement reg() {
		return field(new MappedElement(this, 0, "register", "register", null, registers), 4, "%s", "%s");
	}

	FieldElement scaled(int width, int factor) {
		return field(new ScaledElement(this, 0, "number", "offset", null, factor), width, "%d", "0x%x");
	}

	FieldElement number(int width) {
		return field(new FieldElement(this, 0, "number", "displacement", null), width, "%d", "0x%x");
	}

	FieldElement label(int width) {
		return field(new LabeledElement(this, 0, "label", "constant", "%s", null, "%s"), width, "0x%x", "0x%x");
	}

	FieldElement paired(int width) {
		return field(new PairedElement(this, 0, "label", "target", "%s", null, "%s"), width, "0x%x", "0x%x");
	}
}
