/*
 * Executes one whole instruction for each call of executeInstruction, with no pipelining; stepBody
 * delegates to runStep. The first byte at the fetch PC is split into iCode and iFun nibbles, then
 * a register byte and a 4-byte immediate are read where the encoding has them, and the
 * fall-through address valP is computed. The instruction then acts on registers and memory, and
 * the next PC is written to control.pc. aluCompute sets the condition codes that evalCondition
 * later reads. An ExecutionException from the body is rethrown as IllegalInstructionException, and
 * halting is signalled by HaltException.
 */
package unnamed;

/** Unclocked stage that fetches, decodes and executes whole instructions. */
public class InstructionExecutor extends UnclockedStage {
  public InstructionExecutor(String name, Memory memory) {
    super(name, memory);
  }

  @Override protected void stepBody() throws SimulationException { runStep(); }

  // Condition codes are kept in cc as zero 0x100, sign 0x10 and overflow 0x1.
  private boolean evalCondition(int condition) throws IllegalInstructionException {
    boolean zf = (flagsIn.cc.get() & 0x100) != 0;
    boolean sf = (flagsIn.cc.get() & 0x10) != 0;
    boolean of = (flagsIn.cc.get() & 0x1) != 0;
    boolean result;
    // As signed tests on the last ALU result, 1 is less-or-equal, 2 less, 3 equal, 4 not equal, 5
    // greater-or-equal and 6 greater; 0 always holds and any other value is illegal.
    switch (condition) {
      case 0:
        result = true;
        break;
      case 1:
        result = (sf ^ of) | zf;
        break;
      case 2:
        result = sf ^ of;
        break;
      case 3:
        result = zf;
        break;
      case 4:
        result = !zf;
        break;
      case 5:
        result = !(sf ^ of);
        break;
      case 6:
        result = !(sf ^ of) & !zf;
        break;
      default:
        throw new IllegalInstructionException(this);
    }
    return result;
  }

  private int aluCompute(int operation, int a, int b)
      throws IllegalInstructionException {
    int result;
    boolean of;
    // Operands are ordered b op a, with b the destination's value: 0 adds, 1 subtracts, 2 ands and
    // 3 xors; other codes throw before any flag is written.
    switch (operation) {
      case 0:
        result = b + a;
        // Overflow when a and b share a sign that the sum lacks: 0x7fffffff + 1 gives 0x80000000,
        // which is negative, so of is set.
        of = (b < 0) == (a < 0) && (result < 0) != (b < 0);
        break;
      case 1:
        result = b - a;
        // For b - a, overflow needs operands of differing sign and a result whose sign differs
        // from b: b 0x80000000 and a 1 give 0x7fffffff, so of is set.
        of = (b < 0) != (a < 0) && (result < 0) != (b < 0);
        break;
      case 2:
        result = b & a;
        of = false;
        break;
     case 3:
        result = b ^ a;
        of = false;
        break;
      default:
        throw new IllegalInstructionException(this);
    }
    // Flags are written to flagsOut, a view of the same cc port that evalCondition reads as flagsIn.
    flagsOut.cc.set((result == 0 ? 0x100 : 0) |
                     (result < 0 ? 0x10 : 0) |
                     (!of ? 0 : 0x1));
    // The flags come from the result: 0 gives cc 0x100, and -5 without overflow gives 0x10.
    return result;
  }

  @Override
  protected void executeInstruction()
      throws IllegalInstructionException, HaltException, MemoryAccessException {
    // rA, rB and valC start at 0, so encodings without those fields leave them 0.
    int iCode, iFun, rA = 0, rB = 0, valC = 0, valP, pc;
    pc = fetch.pc.get();
    // The high nibble of the first byte is the instruction code and the low nibble is the
    // function.
    iCode = memory.read(pc, 1)[0].get() >>> 4;
    iFun = memory.read(pc, 1)[0].get() & 0xF;
    // Codes 0, 1, 9 and 13 have no register byte.
    if (!(iCode == 0 || iCode == 1 || iCode == 9 || iCode == 13)) {
      rA = memory.read(pc + 1, 1)[0].get() >>> 4;
      rB = memory.read(pc + 1, 1)[0].get() & 0xF;
    }
    // Codes 3, 4, 5, 12 and 14 take a register byte and then an immediate at pc+2, 6 bytes in all;
    // 7, 8 and 13 take an immediate at pc+1, 5 bytes; 1 is one byte, and any other code is two.
    // For example, code 3 at 0x100 reads valC from 0x102 and gives valP 0x106.
    if (iCode == 3 || iCode == 4 || iCode == 5 ||
        iCode == 12 || iCode == 14) {
      valP = pc + 6;
      valC = memory.readImmediate(pc + 2);
    } else if (iCode == 7 || iCode == 8 || iCode == 13) {
      valP = pc + 5;
      valC = memory.readImmediate(pc + 1);
    } else if (iCode == 1) {
      valP = pc + 1;
    } else {
      valP = pc + 2;
    }
    // Register 4 serves as the stack pointer and register 5 as the frame pointer.
    try {
      switch (iCode) {
        case 0:
          // Code 0 always ends in an exception: illegal with a nonzero function, halt otherwise.
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          throw new HaltException(this);
        case 1:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          break;
        case 2:
          // rB is left untouched when the condition fails.
          if (evalCondition(iFun))
            registers.set(rB, registers.get(rA));
          break;
        case 3:
          // Code 3 requires the rA nibble to be 15.
          if (iFun != 0 || rA != 15)
            throw new IllegalInstructionException(this);
          registers.set(rB, valC);
          break;
        case 4:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          // Stores rA at rB + valC; code 5 loads the word at that address into rA.
          memory.writeWord(registers.get(rB) + valC, registers.get(rA));
          break;
        case 5:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          registers.set(rA, memory.readWord(registers.get(rB) + valC));
          break;
        case 6:
          // Passing rA as a and rB as b puts rB op rA into rB and updates the flags.
          registers.set(rB, aluCompute(iFun, registers.get(rA), registers.get(rB)));
          break;
        case 7:
          if (evalCondition(iFun))
            valP = valC;
          break;
        case 8:
          // With iFun 0 and 8 the return address is pushed, as pushl does, for ret to pop.
          if (iFun == 0) {
            // The word is written at sp-4 before sp is lowered: sp 0x1000 stores at 0xffc and
            // becomes 0xffc, and control then goes to valC.
            memory.writeWord(registers.get(4) - 4, valP);
            registers.set(4, registers.get(4) - 4);
            valP = valC;
            break;
          }
          // iFun 8 jumps to the address held in rB, after the same push.
          if (iFun == 8) {
            memory.writeWord(registers.get(4) - 4, valP);
            registers.set(4, registers.get(4) - 4);
            valP = registers.get(rB);
            break;
          }
          // Other functions with bit 3 clear save the return address in rA and jump to (iFun & 7)
          // * rB + valC, so iFun 4, rB 3 and valC 0x200 go to 0x20c; with bit 3 set, the target is
          // the word read from that address.
          if ((iFun & 0x8) == 0) {
            registers.set(rA, valP);
            valP = (iFun & 0x7) * registers.get(rB) + valC;
            break;
          }
          registers.set(rA, valP);
          valP = memory.readWord((iFun & 0x7) * registers.get(rB) + valC);
          break;
        case 9:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          // The return address is the word at sp, and sp then rises by 4.
          valP = memory.readWord(registers.get(4));
          registers.set(4, registers.get(4) + 4);
          break;
        case 10:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          // rA is written before sp is lowered, so a push of register 4 stores its old value.
          memory.writeWord(registers.get(4) - 4, registers.get(rA));
          registers.set(4, registers.get(4) - 4);
          break;
        case 11:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          // The popped word is written last, so popl of register 4 leaves that word in it.
          valC = memory.readWord(registers.get(4));
          registers.set(4, registers.get(4) + 4);
          registers.set(rA, valC);
          break;
        case 12:
          // The immediate form uses valC as the a operand, giving rB op valC.
          registers.set(rB, aluCompute(iFun, valC, registers.get(rB)));
          break;
        case 13:
          if (iFun != 0)
            throw new IllegalInstructionException(this);
          // sp becomes fp + 4 and fp becomes the word saved at fp; fp is read before it is
          // overwritten.
          registers.set(4, registers.get(5) + 4);
          registers.set(5, memory.readWord(registers.get(5)));
          break;
        case 14:
          // Only bit 3 of iFun is tested: 0 jumps to the computed address and 8 to the word stored
          // there.
          switch (iFun & 0x8) {
            case 0:
              valP = (iFun & 0x7) * registers.get(rB) + valC;
              break;
            case 8:
              valP = memory.readWord((iFun & 0x7) * registers.get(rB) + valC);
              break;
            default:
              break;
          }
          break;
        default:
          throw new IllegalInstructionException(this);
      }
    } catch (ExecutionException e) {
      // Any ExecutionException raised in the body is reported as an illegal instruction.
      throw new IllegalInstructionException(this);
    }
    // Reached only without an exception; valP by now reflects any jump, call or return.
    control.pc.set(valP);
  }

  /**
   * The fetch-reset, halt, stall and flush hooks do nothing for this stage.
   */
  @Override
  protected void onFetchReset() { }

  @Override
  protected void onHalt() { }

  @Override
  protected void onStall() { }

  @Override
  protected void onFlush() { }
}
