/*
 * What a mark on an address does when the machine reaches it. BREAK stops a run.
 */
package ui;

public enum Attribute {
	/** Stops a run. */
	BREAK
}
