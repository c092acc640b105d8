package app.layout;

import app.codec.StringIntMap;

/**
 * The font names LayoutFlags looks a table style's heading fonts up in (indexOf gives Integer.MIN_VALUE for a
 * name the table lacks, and one such font flags the table).
 */
public final class TabAlignmentRegistry {
    // Stand-in: no file gives the names this table holds, so it is empty and every heading font is one it lacks;
    // the table is then flagged, as every table of another document type is.
    public static StringIntMap names = new StringIntMap();

    private TabAlignmentRegistry() {
    }
}
