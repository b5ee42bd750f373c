/*
 * Drives the command-line UI with a script on standard input and checks what it writes to standard
 * output and standard error. session swaps System.in, out and err for in-memory streams before
 * launching. restore puts the saved streams back after each test, so later tests print normally.
 */
package ui.cli;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class UITest {
	final InputStream in = System.in;
	final PrintStream out = System.out, err = System.err;

	@After
	public void restore() {
		System.setIn(in);
		System.setOut(out);
		System.setErr(err);
	}

	/** Runs the command-line UI of an architecture on the script; returns stdout, then stderr. */
	String[] session(String architecture, String script) throws Exception {
		ByteArrayOutputStream stdout = new ByteArrayOutputStream(), stderr = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(script.getBytes()));
		System.setOut(new PrintStream(stdout, true));
		System.setErr(new PrintStream(stderr, true));
		new UI(new ArrayList<String>(Arrays.asList("-a", architecture, "-v", "solution", "-i", "cli"))).launch();
		return new String[] { stdout.toString(), stderr.toString() };
	}

	@Test
	public void scriptedSessionOnSm213() throws Exception {
		// frob is unknown, 0x102 is not word-aligned and 0x90000000 has no memory, so each goes to
		// stderr in that order; the regs after quit is never answered, so stdout ends with Bye.
		String[] output = session("sm213", "load src/main/resources/examples/sum.s\nstep 2\nregs\nfrob\n"
			+ "run\nmem 0x1010\nreset\nmem 0x1010\nmem 0x102\nmem 0x90000000\nquit\nregs\n");
		String stdout = output[0];
		assertTrue(stdout, stdout.startsWith("sm213> "));
		assertTrue(stdout, stdout.contains("Loaded sum.s"));
		assertTrue(stdout, stdout.contains("0x102: j sum"));
		assertTrue(stdout, stdout.contains("r6    0x00000108"));
		assertTrue(stdout, stdout.contains("Halted at 0x110."));
		// After run the word at 0x1010 is 0xc; reset brings it back to 0.
		assertTrue(stdout, stdout.contains("0x00001010: 0x0000000c"));
		assertTrue(stdout, stdout.contains("Reset: pc 0x100"));
		assertTrue(stdout, stdout.contains("0x00001010: 0x00000000"));
		assertTrue(stdout, stdout.endsWith("Bye.\n"));
		assertTrue(output[1], output[1].contains("Error: unknown command frob"));
		assertTrue(output[1], output[1].endsWith("Error: unaligned word address 0x102.\nError: no memory at 0x90000000.\n"));
	}
}
