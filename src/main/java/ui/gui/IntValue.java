/*
 * An int cell of a ConvertingTableModel. RadixNumberFormat shows it through toNumber and, in
 * radix 10, parses edited text into it through setValue(String, int).
 */
package ui.gui;

class IntValue {
    
    final ConvertingTableModel model;
    Integer value;
    
    IntValue (ConvertingTableModel model, Integer value) {
        this.model = model;
        this.value = value;
    }
    
    Integer toNumber () {
        return value;
    }
    
    void setValue (String string, int radix) {
        value = Integer.valueOf(string, radix);
    }
}
