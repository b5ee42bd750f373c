/*
 * Loads a five-instruction SM213 program into a Machine and checks where run stops: at an
 * instruction breakpoint, after a memory read, at a halt and at a memory fault. It also checks
 * that reset returns to checkpointed data. The setup records each MachineEvent sent, so a test can
 * read the last one. The last test checks that bad command-line arguments throw UsageException.
 */
package ui;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MachineTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	Machine machine;
	List<MachineEvent> events = new ArrayList<MachineEvent>();

	@Before
	public void load() throws Exception {
		File file = folder.newFile("inc.s");
		// ld $a takes 6 bytes, so the instructions sit at 0x100, 0x106, 0x108, 0x10a and 0x10c,
		// with a at 0x200.
		Files.write(file.toPath(), Arrays.asList(
			".pos 0x100",
			"start: ld $a, r0",
			"       ld (r0), r1",
			"       inc r1",
			"       st r1, (r0)",
			"       halt",
			".pos 0x200",
			"a:     .long 5"));
		machine = new Machine("sm213", "solution");
		machine.program.load(file.getPath());
		machine.setStartAddress(0x100);
		machine.addObserver((source, event) -> events.add((MachineEvent) event));
	}

	@Test
	public void instructionBreakpointStopsBeforeItAndRunContinues() {
		machine.setBreakpoint(Attribute.BREAK, AccessKind.INSTRUCTION, 0x10a, true);
		// 0x10a is the st; the break comes before it runs, so pc stays 0x10a and the st runs on
		// the next call.
		assertEquals("Breakpoint at instruction 0x10a", machine.run(false, 0));
		assertEquals(0x10a, machine.getPc());
		TracePoint point = (TracePoint) events.get(events.size() - 1);
		assertEquals(Attribute.BREAK, point.kind);
		assertEquals(0x10a, point.address);
		assertEquals("Halted at 0x10c.", machine.run(false, 0));
	}

	@Test
	public void memoryReadBreakpointStopsAfterTheReader() {
		machine.setBreakpoint(Attribute.BREAK, AccessKind.MEMORY_READ, 0x200, true);
		// Only ld (r0), r1 at 0x106 reads 0x200, so the message names it while pc already points
		// past it, at 0x108.
		assertEquals("Breakpoint at instruction 0x106", machine.run(false, 0));
		assertEquals(0x108, machine.getPc());
	}

	@Test
	public void resetRestoresTheCheckpointedData() throws Exception {
		assertTrue(machine.checkpoints.isAvailable());
		assertEquals("Halted at 0x10c.", machine.run(false, 0));
		assertEquals(6, machine.memory.readWord(0x200));
		machine.reset();
		assertEquals(5, machine.memory.readWord(0x200));
		assertEquals(0x100, machine.getPc());
		assertEquals(0, machine.registers.get(1));
		machine.run(false, 0);
		machine.checkpoints.checkpoint(true);
		machine.reset();
		assertEquals(6, machine.memory.readWord(0x200));
	}

	@Test
	public void faultNamesTheInstruction() throws Exception {
		// The empty message means nothing stopped this call; pointing r0 at 0x7ffffff0 then makes
		// the read at 0x106 fault.
		assertEquals("", machine.run(true, 0));
		machine.registers.set(0, 0x7ffffff0);
		assertTrue(machine.run(true, 0).startsWith("Memory fault at instruction 0x106"));
	}

	@Test
	public void badArgumentsAreUsageErrors() {
		for (String args : new String[] { "-a vax -v solution", "-a sm213", "-a sm213 -v solution -i web",
				"-a sm213 -v solution extra", "-a sm213 -v" })
			try {
				new ui.cli.UI(new ArrayList<String>(Arrays.asList(args.split(" "))));
				fail(args);
			} catch (UsageException e) {
				assertNotNull(e.getMessage());
			}
	}
}
