// Stand-in: applies one side's padding, margin, border and border width of an ODF paragraph style to the import state under the side's two property keys (StyleImporter: 1350/1200 left, 1370/1220 right, 1360/1160 top, 1380/1150 bottom), and the origin tab positions are counted from; it applies and computes nothing here (neutral results: the state left as it is, origin 0). Its attribute name table (NAMES) is given in part.
package app.layout;

import app.layout.OdfDocumentReader.NamedStyles;

public final class ParagraphAttributes {
    /**
     * The local names of the style:paragraph-properties attributes and children (and of their style:tab-stop and
     * style:drop-cap attributes) at the positions StyleImporter's switches read them: the names its warnings give
     * (1 text-align-last, 2 text-align, 3 text-indent, 9 writing-mode, 38 drop-cap), the one its loop reads by name
     * (37 tab-stops), the ODF names ParagraphWriter writes from the keys each case sets (4 text-autospace 1240,
     * 5 page-number, 6 line-number, 10 line-height, 11 line-height-at-least (rule 0), 12 keep-together 1040,
     * 13 keep-with-next 1050, 14 background-color 1460, 15 punctuation-wrap 1090, 16 vertical-align 1510,
     * 17 snap-to-layout-grid 1260, 18 hyphenation-ladder-count 1410, 19 tab-stop-distance; 39 type, 40 leader-style,
     * 41 leader-text, 42 position; 48 lines 1450, 49 distance 1500, 50 length), and the ODF 1.2 names left by the
     * spec's lists (20 shadow, the paragraph's only "none"-or-shadow attribute; 51 style-name, drop-cap's fourth).
     */
    // Stand-in in part: unknown (null) are 0 and 7 (the writer writes text:number-lines from 1130, which case 7
    // sets, while case 0 sets the style's numberLines), 8, 21 and 22 (fo:orphans and fo:widows, in an order no file
    // shows), and the unsupported names at 23-36 and 43-47.
    public static final app.codec.ContentTypeTable NAMES = new app.codec.ContentTypeTable(names());

    private static String[] names() {
        String[] n = new String[52];
        n[1] = "text-align-last";
        n[2] = "text-align";
        n[3] = "text-indent";
        n[4] = "text-autospace";
        n[5] = "page-number";
        n[6] = "line-number";
        n[9] = "writing-mode";
        n[10] = "line-height";
        n[11] = "line-height-at-least";
        n[12] = "keep-together";
        n[13] = "keep-with-next";
        n[14] = "background-color";
        n[15] = "punctuation-wrap";
        n[16] = "vertical-align";
        n[17] = "snap-to-layout-grid";
        n[18] = "hyphenation-ladder-count";
        n[19] = "tab-stop-distance";
        n[20] = "shadow";
        n[37] = "tab-stops";
        n[38] = "drop-cap";
        n[39] = "type";
        n[40] = "leader-style";
        n[41] = "leader-text";
        n[42] = "position";
        n[48] = "lines";
        n[49] = "distance";
        n[50] = "length";
        n[51] = "style-name";
        return n;
    }
    private ParagraphAttributes() {
    }

    public static void applySide(Layout state, int paddingKey, int marginKey, double padding, double margin, Object border,
            Object borderWidth, boolean shadow) {
    }

    public static double getTabOrigin(NamedStyles styles, ParagraphStyle style) {
        return 0.0;
    }
}
