/*
 * Three segment categories as constants: INSTRUCTION, DATA and NULL, without behaviour.
 */
package unnamed;

public enum SegmentKind {
    INSTRUCTION, DATA, NULL;
}
