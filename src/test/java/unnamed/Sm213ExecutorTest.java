package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs SM213 programs on Sm213Executor: one assembled, the others written as bytes with their assembly
 * in the comments.
 */
public class Sm213ExecutorTest {
  Memory memory = new ByteMemory(0x10000);
  Sm213Executor engine = new Sm213Executor("sm213", memory);
  RegisterFile r = new RegisterFile("r0", "r1", "r2", "r3", "r4", "r5", "r6", "r7");

  void load(int address, int... bytes) throws MemoryAccessException {
    Y86EnginesTest.load(memory, address, bytes);
  }

  /** Runs from 0 until the engine throws; returns what it threw. */
  SimulationException run() {
    engine.setRegisters(r);
    engine.setPc(0);
    return Y86EnginesTest.run(engine);
  }

  void assertRegisters(int... expected) throws ExecutionException {
    for (int i = 0; i < expected.length; i++)
      assertEquals("r" + i, expected[i], r.get(i));
  }

  @Test
  public void sumsAnArrayThroughACallAndHalts() throws Exception {
    File source = File.createTempFile("sum", ".s");
    source.deleteOnExit();
    Files.write(source.toPath(), String.join("\n",
        ".pos 0",
        "\tld $info, r0",
        "\tld 0(r0), r1\t\t# count",
        "\tld 4(r0), r2\t\t# array",
        "\tgpc $4, r6\t\t# r6 = 0x10",
        "\tj sum",
        "\tst r3, 8(r0)\t\t# 0x12: the sum",
        "\tj *12(r0)\t\t# to done",
        "\thalt",
        ".pos 0x30",
        "done:\tinc r5",
        "\thalt",
        ".pos 0x40",
        "sum:\tld $0, r3",
        "\tld $0, r4",
        "\tld $0x120, r7",
        "\tbeq r1, end",
        "loop:\tld (r2,r4,4), r5",
        "\tadd r5, r3",
        "\tst r3, (r7,r4,4)",
        "\tinc r4",
        "\tdec r1",
        "\tbgt r1, loop",
        "\tbr end",
        "\thalt\t\t\t# not reached",
        "end:\tj 2(r6)\t\t# return to 0x12",
        ".pos 0x100",
        "info:\t.long 3",
        "\t.long array",
        "\t.long 0",
        "\t.long done",
        "array:\t.long 5",
        "\t.long 7",
        "\t.long 9",
        "").getBytes());
    InstructionSet isa = InstructionSet.sm213();
    new Document(memory, new Sm213Assembler(isa), isa).load(source.getPath());
    assertEquals(HaltException.class, run().getClass());
    assertEquals(0x32, engine.getPc());
    assertRegisters(0x100, 0, 0x110, 21, 3, 10, 0x10, 0x120);
    assertEquals(21, memory.readWord(0x108));
    assertEquals(5, memory.readWord(0x120));
    assertEquals(12, memory.readWord(0x124));
    assertEquals(21, memory.readWord(0x128));
  }

  @Test
  public void arithmeticShiftsAndBranches() throws Exception {
    load(0x00,
        0x00, 0x00, 0xf0, 0xff, 0xff, 0xff, // ld $-16, r0
        0x60, 0x01,                     // mov r0, r1
        0x71, 0xfe,                     // shr $2, r1            arithmetic: -4
        0x02, 0x00, 0x0f, 0, 0, 0,      // ld $15, r2
        0x72, 0x04,                     // shl $4, r2
        0x62, 0x20,                     // and r2, r0
        0x67, 0x02,                     // not r2
        0x64, 0x03,                     // inca r3
        0x66, 0x04,                     // deca r4
        0xa4, 0x01,                     // bgt r4, +2            not taken
        0x95, 0x01,                     // beq r5, +2            taken
        0xf1, 0x00,                     // (illegal, skipped)
        0xf0, 0x00);                    // 0x20: halt
    assertEquals(HaltException.class, run().getClass());
    assertEquals(0x20, engine.getPc());
    assertRegisters(0xf0, -4, ~0xf0, 4, -4, 0);
  }

  @Test
  public void illegalEncodingsAndAFaultStopAtTheInstruction() throws Exception {
    int[][] programs = {
      { 0xf1, 0x00 },   // f with other operands than halt or nop
      { 0x50, 0x00 },   // no opcode 5
      { 0x68, 0x01 },   // no operation 8 under opcode 6
      { 0x63, 0x10 },   // inc with a nonzero unused nibble
      { 0x60, 0x08 },   // mov r0, r8: no such register
      { 0x10, 0x01 },   // ld 0(r0), r1 with r0 past the end of memory
    };
    for (int p = 0; p < programs.length; p++) {
      load(0, programs[p]);
      r.set(0, p == 5 ? 0x10000 : 0);
      SimulationException end = run();
      assertEquals("program " + p, p == 5 ? MemoryAccessException.class
          : IllegalInstructionException.class, end.getClass());
      assertEquals("program " + p, 0, engine.getPc());
    }
  }
}
