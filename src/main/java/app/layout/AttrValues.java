package app.layout;

import app.codec.TabAlignments;

/** VML (w10) attribute values by the codes the drawing model keeps. */
public final class AttrValues {
    /**
     * The w10 border types (w10:bordertop ... type) by BorderLine kind, the kinds the RTF border
     * words give (BorderStyleTable): 1 single (\brdrs), 2 thick, 3 double, 5 hairline, 6 dot,
     * 7 dash, 8 dotDash, 9 dashDotDot, 10 triple, 11 to 19 the thin-thick families (small,
     * medium, large gap), 20 wave, 21 doubleWave, 22 dashedSmall, 23 dashDotStroked, 24 and 25
     * the 3-D emboss and engrave, 26 and 27 the HTML outset and inset. 0 is no border.
     */
    public static final TabAlignments lineTypes = new TabAlignments(true);

    static {
        String[] names = { "none", "single", "thick", "double", "hairline", "dot", "dash", "dotDash", "dashDotDot",
                "triple", "thinThickSmall", "thickThinSmall", "thickBetweenThinSmall", "thinThick", "thickThin",
                "thickBetweenThin", "thinThickLarge", "thickThinLarge", "thickBetweenThinLarge", "wave", "doubleWave",
                "dashedSmall", "dashDotStroked", "threeDEmboss", "threeDEngrave", "HTMLOutset", "HTMLInset" };
        int[] kinds = { 0, 1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
                26, 27 };
        for (int i = 0; i < names.length; i++) {
            lineTypes.put(names[i], kinds[i]);
        }
    }

    // Stand-in: the w10 wrap type names by the shape's layout mode (LabelUtil reads them when property 4097 is set); no file gives the table.
    public static final TabAlignments WRAP_TYPES = new TabAlignments(true);

    // Stand-in: the w10 wrap side names by code (LabelUtil reads them when property 4098 is set); no file gives the table.
    public static final TabAlignments WRAP_SIDES = new TabAlignments(true);

    private AttrValues() {
    }

    // Stand-in: the blend mode a picture's stored bytes (key 4110/4111) give (LabelUtil sets PatternFill.blendMode, an int); no file gives the coding.
    public static int decode(byte[] data) { return 0; }
}
