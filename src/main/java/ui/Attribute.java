/*
 * What a mark on an address does when the machine reaches it. BREAK stops a run.
 */
package ui;

/**
 * Kind of mark that may be set on an address of the machine.
 */
public enum Attribute {
	/** Stops a run. */
	BREAK
}
