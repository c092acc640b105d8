package app.doc.layout;

/**
 * Boxes whole numbers as doubles for the number formatters.
 */
public final class NumberConverter {
    private NumberConverter() {
    }

    /** Null stays null. */
    public static Double toDouble(Integer value) {
        return value == null ? null : Double.valueOf(value.doubleValue());
    }
}
