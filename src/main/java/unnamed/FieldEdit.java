/*
 * Reversible change to the label, value or comment of one line in a Listing, made as a swap. The
 * value field holds whatever is not currently in the line, so undo and redo both call swapValue
 * and each call reverses the one before. Every swap is bracketed by CHANGING and WRITE_BY_USER
 * events over index and length.
 */
package unnamed;

class FieldEdit extends BaseEdit {
    final Listing owner;
    int index;
    int length;
    FieldKind kind;
    Object value;
    
    public FieldEdit(final Listing owner, final String presentationName, final int index, final int length, final FieldKind kind, final Object value) {
        super(presentationName, true);
        this.owner = owner;
        this.kind = kind;
        this.index = index;
        this.length = length;
        this.value = value;
    }
    
    /**
     * Captures the field's present content, so the first swap puts that content back even if the
     * line has changed since.
     */
    public FieldEdit(final Listing owner, final String presentationName, final int index, final int length, final FieldKind kind) {
        super(presentationName, true);
        this.owner = owner;
        this.kind = kind;
        this.index = index;
        this.length = length;
        value = currentValue();
    }
    
    private Object currentValue() {
        final ListingLine line = owner.lines.get(index);
        if(kind == FieldKind.LABEL) {
            return line.label();
        }
        else if(kind == FieldKind.VALUE) {
            return line.value();
        }
        else if(kind == FieldKind.COMMENT) {
            return line.comment();
        }
        // Reached only for a kind other than the three handled above.
        throw new AssertionError(kind);
    }
    
    void swapValue() {
        final ListingLine line = owner.lines.get(index);
        owner.fire(new ModelEvent(EventType.CHANGING, index, length));
        final Object previousValue = currentValue();
        if(kind == FieldKind.LABEL) {
            // value must match the kind, a String for LABEL and COMMENT and a FieldValue for
            // VALUE, or the cast throws ClassCastException.
            line.setLabel((String) value);
        }
        else if(kind == FieldKind.VALUE) {
            line.setValue((FieldValue) value);
            line.refresh();
        }
        else if(kind == FieldKind.COMMENT) {
            line.setComment((String) value);
        }
        else {
            throw new AssertionError(kind);
        }
        // Keeping the displaced content is what lets the next swap reverse this one.
        value = previousValue;
        owner.fire(new ModelEvent(EventType.WRITE_BY_USER, index, length));
    }
    
    @Override
    public void undo() {
        super.undo();
        swapValue();
        owner.labels.setDirty(true);
    }
    
    @Override
    public void redo() {
        super.redo();
        swapValue();
        // Both undo and redo mark labels dirty.
        owner.labels.setDirty(true);
    }
}
