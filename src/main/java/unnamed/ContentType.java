/*
 * Three content categories as plain constants: INSTRUCTION, DATA and NULL.
 */
package unnamed;

public enum ContentType {
    INSTRUCTION, DATA, NULL;
}
