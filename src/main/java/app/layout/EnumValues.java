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
    // Stand-in: the names of the effect container types are not given; the table is empty.
    public static final TabAlignments EFFECT_CONTAINER_TYPES = new TabAlignments(true);
    // Stand-in: the names of the preset shadows are not given; the table is empty.
    public static final TabAlignments PRESET_SHADOW_TYPES = new TabAlignments(true);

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
