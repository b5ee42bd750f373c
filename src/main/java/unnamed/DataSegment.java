package unnamed;

import java.util.List;

/**
 * A segment of .long words; the value column is the word.
 */
public class DataSegment extends Segment {
	DataSegment(Document document, List<ListingLine> lines) {
		super(document, lines);
	}

	@Override
	public EditMode getEditMode() {
		return EditMode.DATA;
	}

	@Override
	Object valueOf(ListingLine line) {
		byte[] b = line.value.bytes;
		return (b[3] & 0xFF) << 24 | (b[2] & 0xFF) << 16 | (b[1] & 0xFF) << 8 | (b[0] & 0xFF);
	}
}
