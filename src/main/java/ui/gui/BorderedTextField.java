/*
 * The text field of an editable column: it knows the column spec that owns it, whose error state
 * swaps its line border.
 */
package ui.gui;

import javax.swing.JTextField;

@SuppressWarnings("serial")
class BorderedTextField extends JTextField {
    
    final ColumnSpec column;
    
    BorderedTextField (ColumnSpec column) {
        super();
        this.column = column;
    }
}
