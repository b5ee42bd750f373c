package ui.gui;

// Number format class that shows a long as its upper and lower 32-bit halves.

class LongPairFormat extends RadixNumberFormat {
    
    LongPairFormat (Class<?> numberType, String pattern, int radix) {
        super (numberType, pattern, radix);
    }
    
    // Return string representation of the given object using this format.
    @Override
    String format (Object object, boolean preferUnsigned) {
        try {
            long value = ((Number)object).longValue();
            // The first argument is the upper 32 bits. The second is the lower 32 bits with zeros
            // shifted in, so both halves are non-negative. For -1, both are 4294967295.
            return String.format(pattern, value >>> 32, (value << 32) >>> 32);
        } catch (Exception exception) {
            // A non-Number object causes a ClassCastException, which is reported as a
            // FormatException.
            throw new FormatException("Invalid format.");
        }
    }
}
