/*
 * Two editing modes, INSTRUCTIONS and DATA, with no behaviour attached.
 */
package unnamed;

public enum EditMode {
	INSTRUCTIONS, DATA;
}
