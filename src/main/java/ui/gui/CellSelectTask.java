package ui.gui;

import java.awt.Rectangle;

/*
 * Creates a MemoryTransfer animation for a visible memory or register cell
 * range of a table.
 */
class CellSelectTask extends AnimationTask {
  private final CellKind mode;
  private final RowModel direction;
  private final AssemblyTable table;
  private final int keyColumn, row, startColumn, span;
  final AnimationContext owner;

  CellSelectTask(AnimationContext owner, CellKind mode_, RowModel direction_, AssemblyTable table_, int keyColumn_,
                 int row_, int startColumn_, int span_) {
    super(owner);
    this.owner = owner;
    mode = mode_;
    direction = direction_;
    table = table_;
    keyColumn = keyColumn_;
    row = row_;
    startColumn = startColumn_;
    span = span_;
  }

  public void run() {
    // Nothing is animated unless the first cell of the range is fully inside the visible part of
    // the table.
    if (!table.getVisibleRect().contains(table.getCellRect(row, startColumn, false)))
      return;
    switch (mode) {
    case MEMORY:
    case REGISTER:
      // Skip memory rows that a table has already claimed.
      boolean skip = false;
      switch (mode) {
      case MEMORY:
        // A memory row is claimed, by its address, by the first table that animates it; later
        // tables showing the same address skip it, so one row gets one transfer.
        Object selector = owner.rowOwners.get(table.getModel().getValueAt(row, keyColumn));
        if (selector == null)
          owner.rowOwners.put((Integer) table.getModel().getValueAt(row, keyColumn), table);
        else if (selector != null)
          skip = true;
        break;
      default:
        break;
      }
      if (!skip) {
        Rectangle cells = table.getCellRect(row, startColumn, false);
        Rectangle addrCell = null;
        // Starts at 1 because the first cell's rectangle is already in cells; with span 1 or less
        // only that cell is used.
        for (int i = 1; i < span; i++)
          cells = cells.union(table.getCellRect(row, startColumn + i, true));
        Rectangle dstCells = AnimationContext.visibleArea(owner, table, cells);

        int srcAddr, v;
        String tooltip;
        switch (mode) {
        case REGISTER:
          srcAddr = row;
          v = (int) table.getModel().getValueAt(row, startColumn);
          String regName = (String) table.getModel().getValueAt(row, keyColumn);
          tooltip = String.format("%s: 0x%x", regName, v);
          break;
        case MEMORY:
          srcAddr = (int) table.getModel().getValueAt(row, keyColumn);
          int word = 0;
          for (int i = 0; i < span; ++i)
            word |= ((byte) table.getModel().getValueAt(row, startColumn + i) & 0xFF) << (8 * i);
          // Little-endian, as memory stores words: the first column is the lowest byte, and the
          // masked bytes leave the word span bytes unsigned.
          v = word;

          tooltip = String.format("mem: 0x%x", v);

          addrCell = AnimationContext.visibleArea(owner, table, table.getCellRect(row, keyColumn, false));
          break;
        default:
          throw new AssertionError();
        }
        schedule(new MemoryTransfer(owner, mode, direction, srcAddr, addrCell, v, dstCells, tooltip));
      }
      break;
    default:
      break;
    }
  }
}
