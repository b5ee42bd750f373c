/*
 * Receives the changed object when a model changes.
 */
package ui.gui;

interface UndoListener {
   
   public void onModelChanged(Object o);

}
