/*
 * Shows a cell state as the background colour of the cell's component.
 */
package ui.gui;

import java.awt.Color;

import javax.swing.JComponent;

class ColorSwatch extends EventHandler {
    
    final Color color;
    
    ColorSwatch (Color color) {
        this.color = color;
    }
    
    @Override
    void apply (JComponent component) {
        component.setOpaque(true);
        component.setBackground(color);
    }
}
