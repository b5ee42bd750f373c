package ui.gui;

/**
 * The content of a table cell.
 */
class TableCell {
    public final AssemblyTable action;
    public final Integer order;

    public TableCell(final AssemblyTable action, final Integer order) {
        this.action = action;
        this.order = order;
    }
}
