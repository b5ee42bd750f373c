/*
 * Told after rows of the table are inserted or deleted.
 */
package ui.gui;

public interface Resizable {
   public void onTableChanged();
}
