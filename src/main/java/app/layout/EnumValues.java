package app.layout;

import app.codec.TabAlignments;

/**
 * DrawingML line-end values by their binary codes (the codes of the line-end drawing properties):
 * arrowTypes none, triangle, stealth, diamond, oval, arrow (0..5); arrowWidths and arrowLengths sm, med,
 * lg (0..2).
 */
public final class EnumValues {
    public static final TabAlignments arrowTypes = table("none", "triangle", "stealth", "diamond", "oval", "arrow");
    public static final TabAlignments arrowWidths = table("sm", "med", "lg");
    public static final TabAlignments arrowLengths = table("sm", "med", "lg");

    private EnumValues() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }
}
