/*
 * The category of access a trace point reports; a breakpoint always reports INSTRUCTION, the
 * instruction at which the run stopped.
 */
package ui;

public enum AccessCategory {
	/** An instruction, at its address. */
	INSTRUCTION,

	/** A read of memory, at its address. */
	MEMORY_READ
}
