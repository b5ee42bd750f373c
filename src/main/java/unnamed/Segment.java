package unnamed;

import java.util.List;

/**
 * A run of lines at consecutive addresses: instructions or data.
 */
public abstract class Segment extends Listing {
	Segment(Document document, List<ListingLine> lines) {
		super(document, lines);
	}

	public int getStart() {
		return lines.isEmpty() ? 0 : lines.get(0).address;
	}

	/** The length in bytes. */
	public int getLength() {
		if (lines.isEmpty())
			return 0;
		ListingLine last = lines.get(lines.size() - 1);
		return last.address + last.length() - getStart();
	}

	public EditMode getMode() {
		return getEditMode();
	}
}
