package unnamed;

/**
 * Unclocked stage that runs whole SM213 instructions: 2 bytes each, or 6 for ld $i and j a, whose
 * 4-byte constant follows. The high nibble of the first byte is the opcode; the other three
 * nibbles are the operands.
 */
public class Sm213Executor extends UnclockedStage {
  public Sm213Executor(String name, Memory memory) {
    super(name, memory);
  }

  @Override
  protected void executeInstruction()
      throws IllegalInstructionException, HaltException, MemoryAccessException {
    int pc = fetch.pc.get();
    Memory.Value[] bytes = memory.read(pc, 2);
    int op = bytes[0].get() >>> 4;
    int n1 = bytes[0].get() & 0xF;
    int n2 = bytes[1].get() >>> 4;
    int n3 = bytes[1].get() & 0xF;
    // pp of the branches is a signed byte; the pc it is added to is the address after the branch.
    int pp = (byte) bytes[1].get();
    int valC = 0, valP = pc + 2;
    if (op == 0x0 || op == 0xb) {
      valC = memory.readImmediate(pc + 2);
      valP = pc + 6;
    }
    try {
      switch (op) {
        case 0x0:
          if (bytes[1].get() != 0)
            throw new IllegalInstructionException(this);
          registers.set(n1, valC);
          break;
        case 0x1:
          registers.set(n3, memory.readWord(n1 * 4 + registers.get(n2)));
          break;
        case 0x2:
          registers.set(n3, memory.readWord(registers.get(n1) + registers.get(n2) * 4));
          break;
        case 0x3:
          memory.writeWord(n2 * 4 + registers.get(n3), registers.get(n1));
          break;
        case 0x4:
          memory.writeWord(registers.get(n2) + registers.get(n3) * 4, registers.get(n1));
          break;
        case 0x6:
          // n1 selects the operation; inc, inca, dec, deca and not take only rd, with a 0 nibble.
          if (n1 >= 0x3 && n1 <= 0x7 && n2 != 0)
            throw new IllegalInstructionException(this);
          switch (n1) {
            case 0x0:
              registers.set(n3, registers.get(n2));
              break;
            case 0x1:
              registers.set(n3, registers.get(n3) + registers.get(n2));
              break;
            case 0x2:
              registers.set(n3, registers.get(n3) & registers.get(n2));
              break;
            case 0x3:
              registers.set(n3, registers.get(n3) + 1);
              break;
            case 0x4:
              registers.set(n3, registers.get(n3) + 4);
              break;
            case 0x5:
              registers.set(n3, registers.get(n3) - 1);
              break;
            case 0x6:
              registers.set(n3, registers.get(n3) - 4);
              break;
            case 0x7:
              registers.set(n3, ~registers.get(n3));
              break;
            case 0xf:
              registers.set(n3, valP + n2 * 2);
              break;
            default:
              throw new IllegalInstructionException(this);
          }
          break;
        case 0x7:
          // A positive shift count shifts left, a negative one shifts right, keeping the sign.
          if (pp > 0)
            registers.set(n1, registers.get(n1) << pp);
          else
            registers.set(n1, registers.get(n1) >> -pp);
          break;
        case 0x8:
          if (n1 != 0)
            throw new IllegalInstructionException(this);
          valP += pp * 2;
          break;
        case 0x9:
          if (registers.get(n1) == 0)
            valP += pp * 2;
          break;
        case 0xa:
          if (registers.get(n1) > 0)
            valP += pp * 2;
          break;
        case 0xb:
          if (n1 != 0 || n2 != 0 || n3 != 0)
            throw new IllegalInstructionException(this);
          valP = valC;
          break;
        case 0xc:
          valP = registers.get(n1) + (bytes[1].get() * 2);
          break;
        case 0xd:
          valP = memory.readWord(bytes[1].get() * 4 + registers.get(n1));
          break;
        case 0xe:
          if (n3 != 0)
            throw new IllegalInstructionException(this);
          valP = memory.readWord(registers.get(n1) + registers.get(n2) * 4);
          break;
        case 0xf:
          // f000 is halt and ff00 nop; every other encoding is illegal.
          if (n1 == 0 && bytes[1].get() == 0)
            throw new HaltException(this);
          if (n1 != 0xf || bytes[1].get() != 0)
            throw new IllegalInstructionException(this);
          break;
        default:
          throw new IllegalInstructionException(this);
      }
    } catch (ExecutionException e) {
      throw new IllegalInstructionException(this, e);
    }
    // Only reached when no exception was thrown, so a halt or a fault leaves the pc unchanged.
    control.pc.set(valP);
  }
}
