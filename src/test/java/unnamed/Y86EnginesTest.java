package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Runs Y86 machine code on InstructionExecutor (y86-seq) and InstructionStepper (y86-pipe*). */
public class Y86EnginesTest {
  /** Sums 3 + 2 + 1 into %ecx, stores it, loads it back, pushes and pops it, halts at 0x31. */
  static final int[] SUM = {
    0x30, 0xf0, 3, 0, 0, 0,           // 0x00 irmovl $3, %eax
    0x30, 0xf1, 0, 0, 0, 0,           // 0x06 irmovl $0, %ecx
    0x30, 0xf2, 1, 0, 0, 0,           // 0x0c irmovl $1, %edx
    0x30, 0xf4, 0, 1, 0, 0,           // 0x12 irmovl $0x100, %esp
    0x60, 0x01,                       // 0x18 loop: addl %eax, %ecx
    0x61, 0x20,                       // 0x1a subl %edx, %eax
    0x74, 0x18, 0, 0, 0,              // 0x1c jne loop
    0x40, 0x13, 0x80, 0, 0, 0,        // 0x21 rmmovl %ecx, 0x80(%ebx)
    0x50, 0x63, 0x80, 0, 0, 0,        // 0x27 mrmovl 0x80(%ebx), %esi
    0xa0, 0x6f,                       // 0x2d pushl %esi
    0xb0, 0x7f,                       // 0x2f popl %edi
    0x00                              // 0x31 halt
  };

  static Stage[] engines(Memory memory) {
    return new Stage[] { new InstructionExecutor("y86-seq", memory),
        new InstructionStepper("y86-pipe", memory) };
  }

  static void load(Memory memory, int address, int... bytes) throws MemoryAccessException {
    for (int i = 0; i < bytes.length; i++)
      memory.writeByte(address + i, bytes[i]);
  }

  static RegisterFile registers(Stage engine) {
    RegisterFile registers =
        new RegisterFile("%eax", "%ecx", "%edx", "%ebx", "%esp", "%ebp", "%esi", "%edi");
    engine.setRegisters(registers);
    return registers;
  }

  /** Runs until the engine throws, failing after 100 steps; returns what it threw. */
  static SimulationException run(Stage engine) {
    for (int i = 0; i < 100; i++) {
      try {
        engine.runStep();
      } catch (SimulationException e) {
        return e;
      }
    }
    fail("no halt");
    return null;
  }

  @Test
  public void sumProgramHaltsWithRegistersMemoryAndFlags() throws Exception {
    for (int e = 0; e < 2; e++) {
      Memory memory = new ByteMemory(0x200);
      Stage engine = engines(memory)[e];
      RegisterFile r = registers(engine);
      load(memory, 0, SUM);
      engine.setPc(0);
      SimulationException end = run(engine);
      String name = engine.getClass().getSimpleName();
      assertEquals(name, HaltException.class, end.getClass());
      assertEquals(name, 0x31, engine.getPc());
      int[] expected = { 0, 6, 1, 0, 0x100, 0, 6, 6 };
      for (int i = 0; i < 8; i++)
        assertEquals(name + " register " + i, expected[i], r.get(i));
      assertEquals(name, 6, memory.readWord(0x80));
      assertEquals(name, 6, memory.readWord(0xfc));
      // The last flag-setting instruction, subl, gave 0: zero flag only.
      assertEquals(name, 0x100, engine.getFlags());
      engine.reset();
      assertEquals(name, 0, engine.getFlags());
    }
  }

  @Test
  public void faultsEndInMemoryAndIllegalInstructionExceptions() throws Exception {
    int[][] programs = {
      { 0x50, 0x03, 0x00, 0x10, 0, 0 },  // mrmovl 0x1000(%ebx), %eax: outside memory
      { 0xf0 },                          // opcode 15
      { },                               // nothing: pc 0x4000 is outside memory
    };
    int[] pcs = { 0x10, 0x10, 0x4000 };
    Class<?>[] expected = { MemoryAccessException.class, IllegalInstructionException.class,
        MemoryAccessException.class };
    for (int p = 0; p < programs.length; p++) {
      for (int e = 0; e < 2; e++) {
        Memory memory = new ByteMemory(0x200);
        Stage engine = engines(memory)[e];
        registers(engine);
        load(memory, 0x10, programs[p]);
        engine.setPc(pcs[p]);
        String name = engine.getClass().getSimpleName() + " program " + p;
        assertEquals(name, expected[p], run(engine).getClass());
        assertEquals(name, pcs[p], engine.getPc());
      }
    }
  }

  /**
   * call pushes the return address that ret pops; run 2 is the executor's call through rB. The
   * target is above one byte, so all of the 4-byte constant is read.
   */
  @Test
  public void callPushesTheReturnAddressThatRetPops() throws Exception {
    for (int run = 0; run < 3; run++) {
      Memory memory = new ByteMemory(0x200);
      Stage engine = engines(memory)[run % 2];
      RegisterFile r = registers(engine);
      r.set(3, 0x106);
      r.set(4, 0x100);
      load(memory, 0,
          run == 2 ? 0x88 : 0x80, run == 2 ? 0xf3 : 6, run == 2 ? 0 : 1, 0, 0,  // 0x00 call 0x106, or call %ebx
          0x00);                          // 0x05 halt
      load(memory, 0x106,
          0x30, 0xf3, 7, 0, 0, 0,         // 0x106 irmovl $7, %ebx
          0x90);                          // 0x10c ret
      engine.setPc(0);
      String name = engine.getClass().getSimpleName() + " run " + run;
      assertEquals(name, HaltException.class, run(engine).getClass());
      assertEquals(name, 5, engine.getPc());
      assertEquals(name, 7, r.get(3));
      assertEquals(name, 0x100, r.get(4));
      assertEquals(name, 5, memory.readWord(0xfc));
    }
  }

  /** The executor's indexed indirect call (code 8, ifun bit 3) and popl %esp. */
  @Test
  public void executorIndirectCallScalesTheIndexAndPoplKeepsThePoppedWord() throws Exception {
    Memory memory = new ByteMemory(0x200);
    Stage engine = new InstructionExecutor("y86-seq", memory);
    RegisterFile r = registers(engine);
    load(memory, 0,
        0x30, 0xf0, 1, 0, 0, 0,           // 0x00 irmovl $1, %eax
        0x8c, 0x20, 0x01, 0, 0);          // 0x06 rA %edx, rB %eax: pc <- M[4 * %eax + 0x120]
    load(memory, 0x40,
        0x30, 0xf4, 0, 1, 0, 0,           // 0x40 irmovl $0x100, %esp
        0xb0, 0x4f,                       // 0x46 popl %esp
        0x00);                            // 0x48 halt
    memory.writeWord(0x124, 0x40);
    memory.writeWord(0x100, 0x77);
    engine.setPc(0);
    assertEquals(HaltException.class, run(engine).getClass());
    assertEquals(0x48, engine.getPc());
    assertEquals(0x0b, r.get(2));
    assertEquals(0x77, r.get(4));
  }
}
