/*
 * A single callback that asks the implementer to refresh itself.
 */
package ui.gui;

interface StateListener {

   public void refresh();

}
