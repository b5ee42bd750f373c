package unnamed;

import java.util.List;

/**
 * A segment of instructions; the value column is the instruction text.
 */
public class InstructionSegment extends Segment {
	InstructionSegment(Document document, List<ListingLine> lines) {
		super(document, lines);
	}

	@Override
	public EditMode getEditMode() {
		return EditMode.INSTRUCTIONS;
	}

	@Override
	Object valueOf(ListingLine line) {
		return line.value.text;
	}
}
