package unnamed;

/**
 * One line of a listing: address, label, value (instruction or data) and comment.
 */
public class ListingLine {
	Listing owner;
	// Line of the source file, for error messages.
	final int line;
	int address;
	String label;
	FieldValue value;
	String comment;
	final ContentType kind;
	// Whether a .pos (or a gap) puts this line at a new address.
	boolean origin;

	ListingLine(int line, int address, String label, FieldValue value, String comment, ContentType kind) {
		this.line = line;
		this.address = address;
		this.label = label;
		this.value = value;
		this.comment = comment;
		this.kind = kind;
	}

	public int getAddress() {
		return address;
	}

	public String label() {
		return label;
	}

	public FieldValue value() {
		return value;
	}

	public String comment() {
		return comment;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setValue(FieldValue value) {
		this.value = value;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	int length() {
		return value == null ? 0 : value.bytes.length;
	}

	/**
	 * After a value change: the program in memory no longer matches the listing.
	 */
	public void refresh() {
		if (owner != null)
			owner.document.setAssembled(false);
	}
}
