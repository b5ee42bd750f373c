package unnamed;

/** Type tag of ports that carry a code (status, instruction code, register number) rather than a number. */
public enum ValueKind {
}
