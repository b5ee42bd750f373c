/*
 * Simulates a small instruction set as a chain of stage methods, which executeStep hands to the
 * inherited runStages. decodeOpcode splits the byte at the program counter into opcode and
 * condition, checks the pair, and reads register numbers, an immediate and the next address.
 * fetchOperands picks registers and reads their values. computeResult does arithmetic, flags and
 * the branch test. writeBack does the memory store or load. finishInstruction writes registers,
 * turns a bad status into an exception and picks the next program counter. Each stage copies
 * forward the fields later stages need, and register number 0xf marks an unused slot.
 */
package unnamed;

public class InstructionStepper extends PipelineProcessor {
			
	public InstructionStepper(String name, Memory memory) {
		super(name, memory);
	}

	@Override
	protected void executeStep() {
		runStages();
	}

	/**
	 * The high nibble of the byte at pc is the opcode and the low nibble the condition, so byte
	 * 0x63 gives opcode 6 and condition 3.
	 */
	@Override
	protected void decodeOpcode() throws SimulationException {
		/* decode instruction */
		/* Status: 1 valid, 2 memory fault, 3 illegal instruction, 4 halt */
		try {
			/* Extract opcode */
			decoded.opcode.set(memory.read(fetch.pc.get(), 1)[0].get() >>> 4);

			/* Extract condition field */
			decoded.condition.set(memory.read(fetch.pc.get(), 1)[0].get() & 0xf);

			/* Check that the condition field is valid for the opcode */
			switch(decoded.opcode.get()) {
			// computeResult uses this condition as the ALU operation number, and it defines
			// operations 0 to 6 only.
			case 6: {
				switch(decoded.condition.get()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6: {
					/* Valid instruction */
					decoded.status.set(1);
					break;
				}
				default: {
					/* Illegal instruction */
					decoded.status.set(3);
					break;
				}
				}
				break;
			}
			// For these two opcodes the condition is tested against the flags in computeResult.
			case 2:
			case 7: {
				switch(decoded.condition.get()) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6: {
					/* Valid instruction */
					decoded.status.set(1);
					break;
				}
				default: {
					/* Illegal instruction */
					decoded.status.set(3);
					break;
				}
				}
				break;
			}
			// These opcodes have no condition variants, so any nonzero low nibble makes them
			// illegal.
			case 0:
			case 1:
			case 3:
			case 4:
			case 5:
			case 8:
			case 9:
			case 10:
			case 11: {
				switch(decoded.condition.get()) {
				case 0: {
					/* Valid instruction */
					decoded.status.set(1);
					break;
				}
				default: {
					/* Illegal instruction */
					decoded.status.set(3);
					break;
				}
				}
				break;
			}
			default: {
				decoded.status.set(3);
			}
			}

			// Operands are extracted only for valid instructions; an illegal one keeps status 3.
			if(decoded.status.get() == 1) {
				/* Get reg1 iff reg operand exists */
				switch(decoded.opcode.get()) {
				// Status becomes 4 here, but the switches below test the opcode, so opcode 0 still
				// gets a next address one byte on.
				case 0: {
					/* Halt */
					decoded.firstRegister.set(0xf);
					decoded.status.set(4);
					break;
				}
				// The byte after the opcode holds register numbers, high nibble first; byte 0x5A
				// gives first register 5 and second register 10.
				case 2:
				case 4:
				case 5:
				case 6:
				case 10:
				case 11: {
					decoded.firstRegister.set(memory.read(fetch.pc.get() + 1,
							1)[0].get() >>> 4);
					break;
				}
				default: {
					decoded.firstRegister.set(0xf);
					break;
				}
				}
				/* Get reg2 iff reg operand exists */
				switch(decoded.opcode.get()) {
				case 2:
				case 3:
				case 4:
				case 5:
				case 6: {
					decoded.secondRegister.set(memory.read(fetch.pc.get() + 1,
							1)[0].get() & 0xf);
					break;
				}
				default: {
					decoded.secondRegister.set(0xf);
					break;
				}
				}
				/* Get the immediate operand, if any */
				switch(decoded.opcode.get()) {
				// For 3 to 5 the immediate follows the register byte; 7 and 8 have no register
				// byte, so it follows the opcode byte directly.
				case 3:
				case 4:
				case 5: {
					decoded.immediate.set(memory.readImmediate(fetch.pc.get() + 2));
					break;
				}
				case 7:
				case 8: {
					decoded.immediate.set(memory.readImmediate(fetch.pc.get() + 1));
					break;
				}
				default: {
					decoded.immediate.set(0);
					break;
				}
				}
				/* Compute next instruction */
				switch(decoded.opcode.get()) {
				// Lengths in bytes: 6 for 3 to 5, 5 for 7 and 8, 2 with only a register byte, 1
				// otherwise. At pc 100, opcode 4 gives nextPc 106.
				case 3:
				case 4:
				case 5: {
					decoded.nextPc.set(fetch.pc.get() + 6);
					break;
				}
				case 7:
				case 8: {
					decoded.nextPc.set(fetch.pc.get() + 5);
					break;
				}
				case 2:
				case 6:
				case 10:
				case 11: {
					decoded.nextPc.set(fetch.pc.get() + 2);
					break;
				}
				case 1:
				case 0:
				case 9: {
					decoded.nextPc.set(fetch.pc.get() + 1);
					break;
				}
				// Every opcode that can still have status 1 is listed above, so this branch is not
				// reached.
				default:
					throw new AssertionError();
				}
			}
		} catch(MemoryAccessException e) {
			// A fault reading any instruction byte is recorded as a status instead of thrown;
			// finishInstruction raises it later.
			decoded.status.set(2);
		}
	}

	@Override
	protected void fetchOperands() throws SimulationException {
		operandOut.status.set(decodeIn.status.get());
		operandOut.opcode.set(decodeIn.opcode.get());
		operandOut.condition.set(decodeIn.condition.get());
		operandOut.immediate.set(decodeIn.immediate.get());
		operandOut.nextPc.set(decodeIn.nextPc.get());

		if(decodeIn.status.get() == 1) {
			try {
				/* Compute the first register number */
				switch(decodeIn.opcode.get()) {
				// Opcodes 9 and 11 read register 4 into this slot, so its value becomes the load
				// address in writeBack.
				case 2:
				case 4:
				case 6:
				case 10: {
					operandOut.firstRegister.set(decodeIn.firstRegister.get());
					break;
				}
				case 9:
				case 11: {
					operandOut.firstRegister.set(4);
					break;
				}
				default: {
					operandOut.firstRegister.set(0xf);
				}
				}

				/* Compute the second register number */
				switch(decodeIn.opcode.get()) {
				// Opcodes 8 to 11 take register 4 as the first ALU operand, which computeResult
				// moves by 4 or -4.
				case 4:
				case 5:
				case 6: {
					operandOut.secondRegister.set(decodeIn.secondRegister.get());
					break;
				}
				case 8:
				case 9:
				case 10:
				case 11: {
					operandOut.secondRegister.set(4);
					break;
				}
				default: {
					operandOut.secondRegister.set(0xf);
				}
				}

				/* Set the register that receives the result */
				switch(decodeIn.opcode.get()) {
				// Opcodes 8 to 11 send the result back to register 4, so it is updated in place.
				case 2:
				case 3:
				case 6: {
					operandOut.resultRegister.set(decodeIn.secondRegister.get());
					break;
				}
				case 8:
				case 9:
				case 10:
				case 11: {
					operandOut.resultRegister.set(4);
					break;
				}
				default: {
					operandOut.resultRegister.set(0xf);
				}
				}

				/* Set the register that receives a value loaded from memory */
				switch(decodeIn.opcode.get()) {
				// Opcode 9 loads a word but names no register for it; the word is used only as the
				// next address in selectNextPc.
				case 5:
				case 11: {
					operandOut.loadRegister.set(decodeIn.firstRegister.get());
					break;
				}
				default: {
					operandOut.loadRegister.set(0xf);
				}
				}

				// A failing register read becomes status 3 instead of leaving this stage as an
				// exception.
				try {
					/* Load the first register */
					if(operandOut.firstRegister.get() != 0xf)
						operandOut.firstValue
						.set(registers
								.get(
										operandOut.firstRegister.get()));
					else
						/* This value won't be used */
						operandOut.firstValue.set(0);
					/* Load the second register */
					if(operandOut.secondRegister.get() != 0xf)
						operandOut.secondValue
						.set(registers
								.get(
										operandOut.secondRegister.get()));
					else
						/* This value won't be used */
						operandOut.secondValue.set(0);
				} catch(ExecutionException cause) {
					throw new IllegalInstructionException(
							this, cause);
				}
			} catch(IllegalInstructionException e) {
				operandOut.status.set(3);
			}
		}

		/* Squash all fetches if earlier stage squashed */
		if(operandOut.status.get() != 1) {
			// Clearing every register number means no later stage reads or writes a register for
			// an instruction that will not complete.
			operandOut.firstRegister.set(0xf);
			operandOut.secondRegister.set(0xf);
			operandOut.resultRegister.set(0xf);
			operandOut.loadRegister.set(0xf);
		}
	}

	@Override
	protected void computeResult() throws SimulationException {
		executeOut.status.set(executeIn.status.get());
		executeOut.opcode.set(executeIn.opcode.get());
		executeOut.condition.set(executeIn.condition.get());

		executeOut.immediate.set(executeIn.immediate.get());
		executeOut.firstValue.set(executeIn.firstValue.get());
		executeOut.resultRegister.set(executeIn.resultRegister.get());
		executeOut.loadRegister.set(executeIn.loadRegister.get());
		executeOut.nextPc.set(executeIn.nextPc.get());

		if(executeIn.status.get() == 1) {
			int op2;
			switch(executeIn.opcode.get()) {
			// The second operand is the immediate for 3 to 5 and the first register's value for 2
			// and 6. For the opcodes that move register 4, it is a fixed -4 or 4.
			case 3:
			case 4:
			case 5: {
				op2 = executeIn.immediate.get();
				break;
			}
			case 2:
			case 6:
			{
				op2 = executeIn.firstValue.get();
				break;
			}
			case 8:
			case 10:
			{
				op2 = -4;
				break;
			}
			case 9:
			case 11:
			{
				op2 = 4;
				break;
			}
			default: {
				op2 = 0;
				break;
			}
			}

			int op1;
			switch(executeIn.opcode.get()) {
			// For 2, 3 and 7 the first operand is 0, so addition just passes op2 through; opcode 3
			// thus copies its immediate.
			case 4:
			case 5:
			case 6:
			case 8:
			case 9:
			case 10:
			case 11: {
				op1 = executeIn.secondValue.get();
				break;
			}
			case 2:
			case 3:
			case 7: {
				op1 = 0;
				break;
			}
			default: {
				op1 = 0;
				break;
			}
			}

			int operation;
			boolean updateFlags;
			switch(executeIn.opcode.get()) {
			// Only opcode 6 changes the flags; all other opcodes add, for addresses and copies,
			// and leave the flags alone.
			case 6: {
				/* ALU operation selected by the condition field, flags updated */
				updateFlags = true;
				operation = executeIn.condition.get();
				break;
			}
			case 2:
			case 3:
			case 4:
			case 5:
			case 8:
			case 9:
			case 10:
			case 11:
			{
				/* no flag update and addition */
				updateFlags = false;
				operation = 0;
				break;
			}
			default: {
				updateFlags = false;
				operation = 0;
				break;
			}
			}

			boolean aluOverflow = false;

			switch(operation) {
			// Overflow means both operands share a sign the sum lacks: 2147483647 + 1 wraps to
			// -2147483648.
			case 0: {
				/* add */
				executeOut.result.set(op1 + op2);
				if((op1 < 0) == (op2 < 0) &&
						(executeOut.result.get() < 0) != (op1 < 0))
					aluOverflow = true;
				break;
			}
			// Overflow needs operands of different sign and a result whose sign differs from op1,
			// as in -2147483648 - 1 wrapping to 2147483647.
			case 1: {
				/* sub */
				executeOut.result.set(op1 - op2);
				if((op1 < 0) != (op2 < 0) &&
						(executeOut.result.get() < 0) != (op1 < 0))
					aluOverflow = true;
				break;
			}
			case 2: {
				/* and */
				executeOut.result.set(op1 & op2);
				break;
			}
			case 3: {
				/* xor */
				executeOut.result.set(op1 ^ op2);
				break;
			}
			case 4: {
				/* mul */
				int res = op1 * op2;
				executeOut.result.set(res);
				// Overflow is found by dividing back: 65536 * 65536 wraps to 0, and 0 / 65536 is
				// not 65536. A zero op1 never overflows.
				if(!(op1 == 0 || res / op1 == op2))
					aluOverflow = true;
				break;
			}
			case 5: {
				/* div */
				/* Division by zero keeps the first operand and sets overflow */
				if(op2 != 0)
					executeOut.result.set(op1 / op2);
				else
					executeOut.result.set(op1);
				aluOverflow = op2 == 0;
				break;
			}
			case 6: {
				/* mod */
				if(op2 != 0)
					executeOut.result.set(op1 % op2);
				else
					executeOut.result.set(op1);
				aluOverflow = op2 == 0;
				break;
			}
			}

			// Zero is bit 8, negative bit 4 and overflow bit 0, so a zero result gives 0x100.
			// Without an update, the flags pass through unchanged.
			if(updateFlags) {
				int newFlags =
						(executeOut.result.get() == 0 ? 1 << 8 : 0)
						| (executeOut.result.get() < 0 ? 1 << 4 : 0)
						| (aluOverflow ? 1 << 0 : 0);
				flagsOut.cc.set(newFlags);
			} else
				flagsOut.cc.set(flagsIn.cc.get());

			boolean condition;

			// Only 2 and 7 test flags, and they use the incoming flags, not those just computed;
			// other opcodes always count as met.
			switch(executeIn.opcode.get()) {
			case 2:
			case 7:
			{
				boolean zero = (flagsIn.cc.get() & (1 << 8)) != 0;
				boolean negative = (flagsIn.cc.get() & (1 << 4)) != 0;
				boolean overflow = (flagsIn.cc.get() & (1 << 0)) != 0;

				switch(executeIn.condition.get()) {
				case 0: /* Always */
					condition = true;
					break;
				case 1:
					// In Java ^ binds tighter than |, so this reads zero or (negative differs from
					// overflow).
					condition = zero | negative ^ overflow;
					break;
				case 2:
					condition = negative ^ overflow;
					break;
				case 3:
					condition = zero;
					break;
				case 4:
					condition = !zero;
					break;
				case 5:
					condition = !(negative ^ overflow);
					break;
				case 6:
					condition = !(negative ^ overflow) & !zero;
					break;
				default:
					// Decode lets only conditions 0 to 6 through for these opcodes.
					throw new AssertionError();
				}
				break;
			}
			default: {
				/* all others */
				condition = true;
				break;
			}
			}

			// finishInstruction writes the result register only when this is 1, so opcode 2
			// becomes a conditional register copy.
			executeOut.conditionMet.set(condition ? 1 : 0);
		} else
			executeOut.conditionMet.set(0);
	}

	/**
	 * Stores happen before loads. A memory fault sets status 2 and returns before the incoming
	 * status is copied.
	 */
	@Override
	protected void writeBack() {
		writeOut.opcode.set(writeIn.opcode.get());
		writeOut.condition.set(writeIn.condition.get());
		writeOut.conditionMet.set(writeIn.conditionMet.get());
		writeOut.result.set(writeIn.result.get());
		writeOut.resultRegister.set(writeIn.resultRegister.get());
		writeOut.loadRegister.set(writeIn.loadRegister.get());
		writeOut.nextPc.set(writeIn.nextPc.get());

		if(writeIn.status.get() == 1) {
			try {
				switch(writeIn.opcode.get()) {
				case 10:
				// Stores the first register's value at the computed address: register plus
				// immediate for 4, register 4 minus 4 for 10.
				case 4: { /* store to memory */
					memory.writeWord(writeIn.result
							.get(), writeIn.firstValue
							.get());
					break;
				}
				// Saves the following instruction's address at register 4 minus 4, and
				// selectNextPc then jumps to the immediate.
				case 8: /* store the address of the next instruction */
				{
					memory.writeWord(writeIn.result
							.get(), writeIn
							.nextPc.get());
					break;
				}
				}


				switch(writeIn.opcode.get()) {
				// The address is register 4 as read in fetchOperands, before finishInstruction
				// adds 4 to it.
				case 9:
					writeOut.loadedValue.set(memory.readWord(
							writeIn.firstValue.get()));
					break;
				case 11:
					writeOut.loadedValue.set(memory.readWord(
							writeIn.firstValue.get()));
					break;
				case 5: /* load from the computed address */
					writeOut.loadedValue.set(memory.readWord(
							writeIn.result.get()));
					break;
				}
			} catch(MemoryAccessException e) {
				writeOut.status.set(2);
				return;
			}

			writeOut.status.set(writeIn.status.get());
		} else
			writeOut.status.set(writeIn.status.get());
	}

	/**
	 * Register writes happen only for a valid instruction. Status 2, 3 or 4 then becomes the
	 * matching exception.
	 */
	@Override
	protected void finishInstruction() throws IllegalInstructionException, HaltException,
	MemoryAccessException, SimulationException {
		if(finishIn.status.get() == 1) {
			try {
				try {
					/* Store the result to a register */
					if(finishIn.resultRegister.get() !=
							0xf &&
							finishIn.conditionMet.get() == 1) {
						registers.set(
								finishIn.resultRegister.get(),
								finishIn.result.get());
					}

					/* Store the loaded value to a register */
					if(finishIn.loadRegister.get() != 0xf) {
						// This write follows the result write, so if opcode 11 names register 4 as
						// its first register, the loaded word replaces the incremented register 4.
						registers.set(
								finishIn.loadRegister.get(),
								finishIn.loadedValue.get());
					}
					control.status.set(finishIn.status
							.get());
				} catch(ExecutionException cause) {
					throw new IllegalInstructionException(
							this, cause);
				}
			} catch(IllegalInstructionException e) {
				// Failed register writes become status 3 and are thrown below as an illegal
				// instruction.
				control.status.set(3);
			}
		} else
			control.status.set(finishIn.status.get());

		if(control.status.get() == 2) {
			throw new MemoryAccessException();
		} else if(control.status.get() == 3) {
			throw new IllegalInstructionException(
					this);
		} else if(control.status.get() == 4) {
			throw new HaltException(this);
		}

		if(finishIn.status.get() == 1)
			selectNextPc();
	}

	/* Select the address of the next instruction */
	private void selectNextPc() {
		// Opcode 7 jumps to its immediate only if the condition held. Opcode 8 always jumps there,
		// and 9 jumps to the word it loaded.
		switch(executeIn.opcode.get()) {
		case 7:
			if(writeIn.conditionMet.get() == 1)
				control.pc.set(executeIn.immediate.get());
			else
				control.pc
				.set(executeIn.nextPc.get());
			break;
		case 8:
			control.pc.set(executeIn.immediate.get());
			break;
		case 9:
			control.pc.set(finishIn.loadedValue.get());
			break;
		default:
			control.pc.set(executeIn.nextPc.get());
		}
	}
}
