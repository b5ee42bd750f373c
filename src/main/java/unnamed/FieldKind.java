package unnamed;

/**
 * The editable fields of a listing line.
 */
public enum FieldKind {
	LABEL, VALUE, COMMENT;
}
