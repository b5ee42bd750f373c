/*
 * What a cell state does to the component that draws the cell. Only apply(JComponent) must be
 * given; the other forms default to it.
 */
package ui.gui;

import javax.swing.JComponent;

abstract class EventHandler {
    
    // Show the state on the component.
    abstract void apply (JComponent component);
    
    // Show a read on the component.
    void applyRead (JComponent component) {
        apply(component);
    }
    
    // Show the state of a cell that starts or ends its run.
    void apply (boolean start, boolean end, Object data, JComponent component) {
        apply(component);
    }
}
