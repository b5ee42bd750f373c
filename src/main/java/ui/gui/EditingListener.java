/*
 * Told true when an editor opens or a row is selected, otherwise false.
 */
package ui.gui;

public interface EditingListener {
   public void onEditingChanged(boolean selected);
}
