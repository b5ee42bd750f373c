package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * The lines of one part of a program as a table: address, label, value and comment. Edits go
 * through FieldEdits handed to the document's undo manager.
 */
public abstract class Listing extends TableData {
	final Document document;
	final List<ListingLine> lines;
	final Labels labels;

	Listing(Document document, List<ListingLine> lines) {
		this.document = document;
		this.lines = lines;
		this.labels = document.labels;
		for (ListingLine l : lines)
			l.owner = this;
	}

	public abstract EditMode getEditMode();

	/** The value column's content for a line. */
	abstract Object valueOf(ListingLine line);

	@Override
	public int getRowCount() {
		return lines.size();
	}

	public ListingLine getEntry(int row) {
		return lines.get(row);
	}

	/**
	 * The row whose bytes hold the address, or -1.
	 */
	public int toModelRow(int address) {
		for (int i = 0; i < lines.size(); i++) {
			ListingLine l = lines.get(i);
			if (address >= l.address && address < l.address + l.length())
				return i;
		}
		return -1;
	}

	@Override
	public Object getValue(int row, int column) {
		ListingLine l = lines.get(row);
		switch (column) {
		case 0:
			return l.address;
		case 1:
			return l.label == null ? "" : l.label;
		case 2:
			return l.value == null ? null : valueOf(l);
		default:
			return l.comment == null ? "" : l.comment;
		}
	}

	@Override
	public boolean isEditable(int row, int column) {
		return column >= 1 && column <= 3;
	}

	@Override
	public void setValue(Object value, int row, int column) {
		String text = value == null ? "" : value.toString();
		if (column == 1)
			setLabel(row, text);
		else if (column == 2)
			setLineValue(row, text);
		else if (column == 3)
			setComment(row, text);
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int column) {
		return new String[] { "Address", "Label", getEditMode() == EditMode.DATA ? "Value" : "Instruction",
				"Comment" }[column];
	}

	@Override
	public Class<?> getColumnClass(int column) {
		if (column == 0)
			return Integer.class;
		if (column == 2)
			return getEditMode() == EditMode.DATA ? Integer.class : String.class;
		return String.class;
	}

	/**
	 * Renames the line's label; a name another address has throws LabelException.
	 */
	public void setLabel(int row, String text) {
		ListingLine line = lines.get(row);
		String name = text.trim();
		if (!name.isEmpty() && !name.matches("[A-Za-z_.][A-Za-z0-9_.]*"))
			throw new IllegalArgumentException("Invalid label.");
		if (Objects.equals(name.isEmpty() ? null : name, line.label))
			return;
		new LabelEntry(this, line.address, line.label).setValue(name);
		change(row, FieldKind.LABEL, "Label", name.isEmpty() ? null : name);
	}

	/**
	 * Replaces the line's instruction (or .long value); text that does not assemble at the
	 * line's address throws IllegalArgumentException.
	 */
	public void setLineValue(int row, String text) {
		ListingLine line = lines.get(row);
		String t = text.trim();
		if (line.value != null && t.equals(line.value.text))
			return;
		FieldValue v = t.isEmpty() ? null
				: document.encode(t, line.address, getEditMode() == EditMode.DATA);
		change(row, FieldKind.VALUE, getEditMode() == EditMode.DATA ? "Data" : "Instruction", v);
	}

	public void setComment(int row, String text) {
		String t = text.trim();
		if (t.equals(Objects.toString(lines.get(row).comment, "")))
			return;
		change(row, FieldKind.COMMENT, "Comment", t.isEmpty() ? null : t);
	}

	private void change(int row, FieldKind kind, String name, Object value) {
		FieldEdit edit = new FieldEdit(this, name, row, 1, kind, value);
		edit.swapValue();
		labels.setDirty(true);
		if (document.undoManager != null)
			document.undoManager.addEdit(edit);
	}
}
