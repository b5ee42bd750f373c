package ui.gui;

public interface CellEventListener {
   public void onCellEvent(
      Refreshable type,
      int row,
      int col,
      int interval
   );
}
