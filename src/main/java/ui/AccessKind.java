/*
 * The access a breakpoint watches: executing the instruction at an address, or reading data there.
 */
package ui;

public enum AccessKind {
	/** Executing the instruction at the address. */
	INSTRUCTION,

	/** Reading the memory at the address. */
	MEMORY_READ
}
