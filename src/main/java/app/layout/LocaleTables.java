package app.layout;

/** Locale-independent value tables of the WordML reader: standard parses numbers the way the XML writes them. */
public final class LocaleTables {
    public static final NumberFormat standard = new NumberFormat();

    /** Numbers in the invariant form: optional sign, decimal digits, no grouping. */
    public static final class NumberFormat {
        /** The integer text (trimmed) stands for, or fallback when it is no integer. */
        public int toInt(String text, int fallback) {
            try {
                return text == null ? fallback : Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
