/*
 * Loads the example sum program, both as .s source and as a .machine byte listing, into a Document
 * over a 64 KiB memory, then checks its segments, table cells and written bytes. Other tests edit
 * cells through the segments with an UndoManager attached, undo and redo them, reassemble, save
 * and reload, and feed the document bad files. Segment cells are read as (row, column), with
 * column 1 the label, column 2 the instruction or value and column 3 the comment.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.swing.undo.UndoManager;

import org.junit.Test;

/**
 * The program model: loading files into segments and memory, edits with undo, save.
 */
public class DocumentTest {
	static final String EXAMPLES = "src/main/resources/examples/";

	/**
	 * JUnit builds a new instance for each test, so each test starts with empty memory and a fresh
	 * document sharing it.
	 */
	Memory memory = new ByteMemory(0x10000);
	InstructionSet isa = InstructionSet.sm213();
	Document doc = new Document(memory, new Sm213Assembler(isa), isa);

	@Test
	public void loadsSm213Program() throws Exception {
		doc.load(EXAMPLES + "sum.s");
		assertTrue(doc.isLoaded() && doc.isAssembled() && !doc.isModified());
		assertEquals("sum.s", doc.getFileName());
		assertEquals(2, doc.getSegments().size());
		Segment code = doc.getSegments().get(0);
		Segment data = doc.getSegments().get(1);
		assertTrue(code instanceof InstructionSegment && data instanceof DataSegment);
		assertEquals(0x100, code.getStart());
		assertEquals(0x1000, data.getStart());
		// The data segment is five words: 20 bytes from 0x1000, so 0x1010 still lies inside it.
		assertEquals(20, data.getLength());
		// The file's first comment line stays, at the first instruction's address.
		assertEquals("Sums the n words of array a into s, through a call to sum.", code.getValue(0, 3));
		assertEquals("main", code.getValue(1, 1));
		assertEquals("gpc $6, r6", code.getValue(1, 2));
		assertEquals(2, data.getValue(1, 2));
		assertEquals(0x6f, memory.read(0x100, 1)[0].get());
		assertEquals(3, memory.readWord(0x1000));
		assertSame(data, memory.segmentAt(0x1010));
		assertEquals(2, code.toModelRow(0x104));
	}

	@Test
	public void loadsMachineFile() throws Exception {
		// The machine file gives bytes per address, yet the rows still show instruction text; the
		// code segment spans 14 bytes from 0x100.
		doc.load(EXAMPLES + "sum.machine");
		assertEquals(2, doc.getSegments().size());
		Segment code = doc.getSegments().get(0);
		assertEquals("ld $0x1000, r0", code.getValue(1, 2));
		assertEquals("inc r1", code.getValue(3, 2));
		assertEquals(0x100, code.getStart());
		assertEquals(14, code.getLength());
		assertEquals(5, doc.getSegments().get(1).getValue(0, 2));
		assertEquals(0x63, memory.read(0x108, 1)[0].get());
	}

	@Test
	public void editsUndoAndRedo() throws Exception {
		doc.load(EXAMPLES + "sum.s");
		UndoManager undo = new UndoManager();
		doc.setUndoManager(undo);
		Segment code = doc.getSegments().get(0);
		int[] refreshed = new int[1];
		doc.addListener(() -> refreshed[0]++);

		// Spaces around a label are dropped.
		code.setValue(" begin ", 1, 1);
		assertEquals("begin", code.getValue(1, 1));
		assertTrue(doc.isModified());
		// An instruction edit marks the document unassembled until assemble runs.
		code.setValue("halt", 3, 2);
		assertFalse(doc.isAssembled());
		code.setValue("stored", 4, 3);
		// The undo name follows the last edit, a comment.
		assertEquals("Undo Comment", undo.getUndoPresentationName());
		assertTrue(refreshed[0] >= 2);

		// Undo works backwards: comment, then instruction, then label. The three redos reapply all
		// three.
		undo.undo();
		assertEquals("s = the sum", code.getValue(4, 3));
		undo.undo();
		assertEquals("ld $s, r1", code.getValue(3, 2));
		undo.undo();
		assertEquals("main", code.getValue(1, 1));
		undo.redo();
		undo.redo();
		undo.redo();
		assertEquals("begin", code.getValue(1, 1));
		assertEquals("halt", code.getValue(3, 2));
		assertEquals("stored", code.getValue(4, 3));

		// The renamed label is known again after undo and redo.
		try {
			code.setValue("loop", 1, 1);
			fail();
		} catch (LabelException e) {
			assertEquals("Duplicate label.", e.getMessage());
		}
		try {
			// An unknown label inside an instruction raises IllegalArgumentException, with the
			// label in the message.
			code.setValue("ld $nowhere, r1", 3, 2);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("nowhere"));
		}

		doc.assemble();
		assertTrue(doc.isAssembled());
		// halt is 2 bytes, replacing the longer ld $s, r1 at 0x108, so the row after it now starts
		// at 0x10a.
		assertEquals(0xf0, memory.read(0x108, 1)[0].get());
		// A shorter instruction moves the lines after it.
		assertEquals(0x10a, code.getEntry(4).getAddress());
	}

	@Test
	public void saveThenLoadGivesTheSameProgram() throws Exception {
		doc.load(EXAMPLES + "sum.s");
		// Data row 1, column 2 is the word at 0x1004, 0x1000 plus 4, which is checked after the
		// reload.
		doc.getSegments().get(1).setValue(9, 1, 2);
		File f = File.createTempFile("saved", ".s");
		f.deleteOnExit();
		doc.save(f.getPath());
		assertFalse(doc.isModified());
		String saved = doc.source();

		Memory m = new ByteMemory(0x10000);
		Document again = new Document(m, new Sm213Assembler(isa), isa);
		again.load(f.getPath());
		assertEquals(saved, again.source());
		// The reloaded program must write the same bytes from 0x100 to 0x13f.
		for (int a = 0x100; a < 0x140; a++)
			assertEquals(memory.read(a, 1)[0].get(), m.read(a, 1)[0].get());
		assertEquals(9, m.readWord(0x1004));
	}

	@Test
	public void badFilesAreRefused() throws Exception {
		try {
			// program.txt does not exist, so the refusal comes from the name alone, and the
			// message names the file.
			doc.load("program.txt");
			fail();
		} catch (InvalidFileTypeException e) {
			assertTrue(e.getMessage().contains("program.txt"));
		}
		File f = File.createTempFile("bad", ".s");
		f.deleteOnExit();
		Files.write(f.toPath(), "\tnop\n# fine\n\tld r1\n".getBytes());
		try {
			doc.load(f.getPath());
			fail();
		} catch (FileLoadException e) {
			assertTrue(e.getMessage().startsWith("Line 3:"));
		}
		// A failed load leaves no document loaded.
		assertFalse(doc.isLoaded());
		File g = File.createTempFile("bad", ".machine");
		g.deleteOnExit();
		// The first line is valid, yet after the second line fails, no segment remains at 0x100.
		Files.write(g.toPath(), "100: f0 00\n104: zz\n".getBytes());
		try {
			doc.load(g.getPath());
			fail();
		} catch (FileLoadException e) {
			assertEquals("Line 2: bad hex number.", e.getMessage());
		}
		assertNull(memory.segmentAt(0x100));
	}
}
