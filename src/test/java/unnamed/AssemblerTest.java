/*
 * Assembles sample SM213 and Y86 programs, copies each listing line's bytes into a fresh
 * ByteMemory, compares them with the expected hex, and disassembles every instruction back to its
 * source text. Labels from the listing go into the instruction set's symbol map first, so
 * disassembly can print them. Other tests check that undecodable or cut-off bytes disassemble to
 * null, and that assembly errors start with the failing line's number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

/**
 * The two assemblers and instruction sets: source to bytes, bytes back to text, bad lines.
 */
public class AssemblerTest {
	/**
	 * ld $data assembles to 00 00 followed by 00 00 02 00, the address 0x200. Branch offsets count
	 * 2-byte steps from the next instruction, so br start at 0x10e is 80 f8: 0x110 - 8*2 = 0x100.
	 * The last .long has no trailing newline.
	 */
	static final String SM213 = "# test\n"
			+ ".pos 0x100\n"
			+ "start:\tld $data, r0\t# forward label\n"
			+ "\tld 4(r0), r1\n"
			+ "\tshr $2, r1\n"
			+ "\tshl $3, r1\n"
			+ "\tbeq r1, end\n"
			+ "\tbr start\n"
			+ "end:\thalt\n"
			+ ".pos 0x200\n"
			+ "data:\t.long 0x11223344\n"
			+ "\t.long -1";

	/**
	 * call end encodes 0x28, the address after instructions of 6, 6, 2, 5 and 5 bytes starting at
	 * 0x10. Immediates and data words are listed lowest byte first.
	 */
	static final String Y86 = "\t.pos 0x10\n"
			+ "start:\tirmovl $val, %eax\t# forward label\n"
			+ "\tmrmovl 4(%eax), %ecx\n"
			+ "\tpushl %ecx\n"
			+ "\tjne start\n"
			+ "\tcall end\n"
			+ "end:\thalt\n"
			+ "\t.pos 0x40\n"
			+ "val:\t.long 0x11223344\n"
			+ "\t.long 7 # last\n";

	/**
	 * Splits on single spaces only, so bytes must be separated by exactly one space; "ff 00" gives
	 * {255, 0}.
	 */
	static int[] bytes(String hex) {
		String[] parts = hex.split(" ");
		int[] ret = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			ret[i] = Integer.parseInt(parts[i], 16);
		return ret;
	}

	/** Assembles, checks the bytes at each address, and disassembles each instruction back. */
	static void check(InstructionSet isa, Assembler asm, String source, int start, String hex, int data,
			String dataHex) throws Exception {
		List<ListingLine> lines = asm.assemble(source);
		Memory m = new ByteMemory(0x1000);
		// A new map on each call keeps labels from other sources out of the disassembly.
		isa.symbols = new java.util.HashMap<Integer, String>();
		for (ListingLine l : lines) {
			for (int i = 0; i < l.length(); i++)
				m.writeByte(l.address + i, l.value.bytes[i]);
			if (l.label != null)
				isa.symbols.put(l.address, l.label);
		}
		int[] code = bytes(hex);
		for (int i = 0; i < code.length; i++)
			assertEquals("byte " + i, code[i], m.read(start + i, 1)[0].get());
		int[] words = bytes(dataHex);
		for (int i = 0; i < words.length; i++)
			assertEquals("data byte " + i, words[i], m.read(data + i, 1)[0].get());
		int instructions = 0;
		for (ListingLine l : lines)
			if (l.kind == ContentType.INSTRUCTION) {
				assertEquals(l.value.text, isa.disassemble(m, l.address));
				instructions++;
			}
		// More than four instructions must come back, so a listing that drops lines fails.
		assertTrue(instructions > 4);
	}

	@Test
	public void sm213AssemblesAndDisassembles() throws Exception {
		InstructionSet isa = InstructionSet.sm213();
		check(isa, new Sm213Assembler(isa), SM213, 0x100,
				"00 00 00 02 00 00 11 01 71 fe 71 03 91 01 80 f8 f0 00", 0x200,
				"44 33 22 11 ff ff ff ff");
		// Comments are kept, the last line may end without a newline.
		List<ListingLine> lines = new Sm213Assembler(isa).assemble(SM213);
		assertEquals("test", lines.get(0).comment);
		assertEquals("forward label", lines.get(1).comment);
		// The last line is the second .long, four bytes past 0x200.
		assertEquals(0x204, lines.get(lines.size() - 1).address);
	}

	@Test
	public void y86AssemblesAndDisassembles() throws Exception {
		InstructionSet isa = InstructionSet.y86();
		check(isa, new Y86Assembler(isa), Y86, 0x10,
				"30 f0 40 00 00 00 50 10 04 00 00 00 a0 1f 74 10 00 00 00 80 28 00 00 00 00", 0x40,
				"44 33 22 11 07 00 00 00");
	}

	@Test
	public void undecodableBytesGiveNull() throws Exception {
		Memory m = new ByteMemory(16);
		m.writeByte(0, 0x68); // no SM213 instruction 68
		assertNull(InstructionSet.sm213().disassemble(m, 0));
		m.writeByte(0, 0xa0);
		m.writeByte(1, 0x1e); // pushl needs F in the low nibble
		assertNull(InstructionSet.y86().disassemble(m, 0));
		// Byte 15 is the last of 16, so an irmovl starting there runs past the end of memory.
		m.writeByte(15, 0x30); // irmovl cut off by the end of memory
		assertNull(InstructionSet.y86().disassemble(m, 15));
	}

	static void fails(Assembler asm, String source, String message) {
		try {
			asm.assemble(source);
			fail(source);
		} catch (FileLoadException e) {
			assertEquals(message, e.getMessage().substring(0, message.length()));
		}
	}

	@Test
	public void badLinesNameTheirLine() {
		Assembler sm = new Sm213Assembler(InstructionSet.sm213());
		fails(sm, "\tnop\n\n\tadd r1 r2\n", "Line 3: ");
		fails(sm, "\tnop\n\tmov $1, r0\n", "Line 2: Unknown instruction");
		fails(sm, "\tj nowhere\n", "Line 1: Undefined label nowhere");
		fails(sm, "a:\tnop\na:\tnop\n", "Line 2: Duplicate label.");
		fails(sm, "\tnop @\n", "Line 1: ");
		Assembler y86 = new Y86Assembler(InstructionSet.y86());
		fails(y86, "\tnop\n\tpushl %eex\n", "Line 2: unknown register %eex");
		fails(y86, "\t.pos x\n", "Line 1: .pos needs one number.");
	}
}
