package app.layout;

/** Locale-independent value tables of the WordML reader: standard parses numbers the way the XML writes them. */
public final class LocaleTables {
    public static final NumberFormat standard = new NumberFormat();
    /** Math positions (m:pos, and m:vertJc of the same top/bot type) by code: 0 top, 1 bot, as the bar layout draws 0 along the top edge. */
    public static final app.codec.TabAlignments positions = new app.codec.TabAlignments(true);

    static {
        positions.put("top", 0);
        positions.put("bot", 1);
    }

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
