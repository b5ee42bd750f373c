/*
 * Told when interval adjacent cells in one row, starting at col, change.
 */
package ui.gui;

public interface CellEventListener {
   public void onCellEvent(
      AccessType type,
      int row,
      int col,
      int interval
   );
}
