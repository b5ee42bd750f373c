package ui.gui;

// Number format class for a given radix.

class RadixNumberFormat extends BaseFormat {
    
    protected int radix;
    
    RadixNumberFormat (Class<?> numberType, String pattern, int radix) {
        super (numberType, pattern);
        this.radix = radix;
    }
    
    // Return string representation of the given object using this format.
    @Override
    String format (Object object, boolean preferUnsigned) {
        // Convert object to a raw numeric type if necessary.
        try { object = object.getClass().getDeclaredMethod("toNumber").invoke(object); } catch (Exception exception) {}
        // If the object has no toNumber method, or the call fails, the exception is swallowed and
        // the object is formatted as it is.
        // Unsigned display reads a negative number as the unsigned value of its type's width, e.g.
        // Integer -1 as 4294967295; signed display formats it as it is.
        if (preferUnsigned && object instanceof Number && ((Number)object).longValue() < 0 && !(object instanceof Long)) {
            long mask = object instanceof Byte ? 0xffL : object instanceof Short ? 0xffffL : 0xffffffffL;
            object = Long.valueOf(((Number)object).longValue() & mask);
        }
        return String.format(pattern, object);
    }
    
    // Parse the given string into an object of the format's type.
    @Override
    Object parse (String string, Object template) {
        try {
            Class<?> type = template.getClass();
            
            if (radix != 10) {
                // A non-decimal string is read as unsigned and wrapped into the signed range of
                // the template's type. For Byte, "ff" in radix 16 gives 255, which is above 127,
                // so 255 - (2*127 + 2) = -1.
                long value = Long.valueOf(string,radix);
                // Long.MAX_VALUE is never exceeded here, since Long.valueOf already rejects larger
                // values.
                if (value > type.getField("MAX_VALUE").getLong(null))
                    value -= 2*type.getField("MAX_VALUE").getLong(null)+2;
                
                if (type == Byte.class)
                    return new Byte((byte)value);
                else if (type == Short.class)
                    return new Short((short)value);
                else if (type == Integer.class)
                    return new Integer((int)value);
                else
                    return new Long(value);
            }
            
            else /* radix == 10 */ {
                try {
                    // A template with a setValue(String,int) method is changed in place and
                    // returned; otherwise a new value is built through the static
                    // valueOf(String,int).
                    template.getClass().getDeclaredMethod("setValue",String.class,int.class).invoke(template,string,radix);
                    return template;
                } catch (Exception ignored) {}
                
                return type.getDeclaredMethod("valueOf",String.class,int.class).invoke(null,string,radix);
            }
        } catch (Exception exception) {
            // Any parse, reflection or range failure is reported as this one FormatException.
            throw new FormatException("Invalid format.");
        }
    }
}
