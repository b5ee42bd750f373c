/*
 * The plain format of a column: a String.format pattern for the values of one class, and parsing
 * of edited text back into that class.
 */
package ui.gui;

class BaseFormat {
    
    // The class of the values this format shows.
    protected Class<?> type;
    
    // The String.format pattern used to show a value.
    protected String pattern;
    
    BaseFormat (Class<?> type, String pattern) {
        this.type = type;
        this.pattern = pattern;
    }
    
    // Return string representation of the given object using this format.
    String format (Object object, boolean preferUnsigned) {
        return String.format(pattern, object);
    }
    
    // Parse the given string into an object of the format's type: a String as it is, any other
    // type through its static valueOf(String).
    Object parse (String string, Object template) {
        if (type == String.class)
            return string;
        try {
            return type.getDeclaredMethod("valueOf",String.class).invoke(null,string);
        } catch (Exception exception) {
            throw new FormatException("Invalid format.");
        }
    }
}
