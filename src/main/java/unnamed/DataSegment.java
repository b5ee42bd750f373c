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
		return document.memory.toInt(b[0], b[1], b[2], b[3]);
	}
}
