package ui.gui;

/**
 * The content of a table cell.
 */
class TableCell {
    public final AssemblyTable table;
    public final int row;

    public TableCell(final AnimationContext app, final AssemblyTable table, final int row) {
        this.table = table;
        this.row = row;
    }
}
