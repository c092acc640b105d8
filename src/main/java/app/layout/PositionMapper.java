package app.layout;

import app.codec.TabAlignments;

/**
 * VML and WordML values of the drawing position codes: the horizontal and vertical position (0 absolute,
 * 1 left/top, 2 center, 3 right/bottom, 4 inside, 5 outside), what a position is relative to (0 margin,
 * 1 page, 2 text, 3 char/line, 4..7 the margin areas), what a percentage size is relative to (0 margin,
 * 1 page, 2..5 the margin areas) and the target screen sizes of the settings part.
 */
public final class PositionMapper {
    private static final String[] HORIZONTAL = {"", "left", "center", "right", "inside", "outside"};
    private static final String[] VERTICAL = {"", "top", "center", "bottom", "inside", "outside"};
    private static final String[] HORIZONTAL_RELATIVE = {"margin", "page", "text", "char", "left-margin-area",
            "right-margin-area", "inner-margin-area", "outer-margin-area"};
    private static final String[] VERTICAL_RELATIVE = {"margin", "page", "text", "line", "top-margin-area",
            "bottom-margin-area", "inner-margin-area", "outer-margin-area"};
    private static final String[] WIDTH_RELATIVE = {"margin", "page", "left-margin-area", "right-margin-area",
            "inner-margin-area", "outer-margin-area"};
    private static final String[] HEIGHT_RELATIVE = {"margin", "page", "top-margin-area", "bottom-margin-area",
            "inner-margin-area", "outer-margin-area"};

    /** w:targetScreenSz values by code. */
    public static final TabAlignments screenSizes = new TabAlignments(true);

    static {
        String[] sizes = {"544x376", "640x480", "720x512", "800x600", "1024x768", "1152x882", "1152x900",
                "1280x1024", "1600x1200", "1800x1440", "1920x1200"};
        for (int i = 0; i < sizes.length; i++) {
            screenSizes.put(sizes[i], i);
        }
    }

    /** w:tblpPr vertAnchor values by code: margin 0, page 1, text 2. */
    public static final TabAlignments VERTICAL_ANCHORS = table(VERTICAL_RELATIVE, 3);
    private static final TabAlignments HORIZONTAL_ANCHORS = table(HORIZONTAL_RELATIVE, 3);
    private static final TabAlignments HORIZONTAL_ALIGNS = table(HORIZONTAL, HORIZONTAL.length);
    private static final TabAlignments VERTICAL_ALIGNS = table(VERTICAL, VERTICAL.length);

    private PositionMapper() {
    }

    private static TabAlignments table(String[] names, int count) {
        TabAlignments table = new TabAlignments(true);
        for (int i = 0; i < count; i++) {
            if (!names[i].isEmpty()) {
                table.put(names[i], i);
            }
        }
        return table;
    }

    /** The w:tblpPr horzAnchor code (margin 0, page 1, text 2); other values give 0. */
    public static int parseHorizontalAnchor(String value) {
        return HORIZONTAL_ANCHORS.parse(value, 0);
    }

    /** The w:tblpPr tblpXSpec code (left 1 ... outside 5); other values give 0, absolute. */
    public static int parseHorizontalAlign(String value) {
        return HORIZONTAL_ALIGNS.parse(value, 0);
    }

    /** The w:tblpPr tblpYSpec code (top 1 ... outside 5); other values give 0, absolute. */
    public static int parseVerticalAlign(String value) {
        return VERTICAL_ALIGNS.parse(value, 0);
    }

    private static String name(String[] names, int code) {
        return code >= 0 && code < names.length ? names[code] : "";
    }

    public static String horizontalPosition(int code) {
        return name(HORIZONTAL, code);
    }

    public static String verticalPosition(int code) {
        return name(VERTICAL, code);
    }

    public static String horizontalRelative(int code) {
        return name(HORIZONTAL_RELATIVE, code);
    }

    public static String verticalRelative(int code) {
        return name(VERTICAL_RELATIVE, code);
    }

    public static String widthRelative(int code) {
        return name(WIDTH_RELATIVE, code);
    }

    public static String heightRelative(int code) {
        return name(HEIGHT_RELATIVE, code);
    }

    /** The w10:wrap anchorx value: margin, page, text or char; other codes have none. */
    public static String toHorizontalAnchor(int code) {
        return code <= 3 ? horizontalRelative(code) : "";
    }

    /** The w10:wrap anchory value: margin, page, text or line; other codes have none. */
    public static String toVerticalAnchor(int code) {
        return code <= 3 ? verticalRelative(code) : "";
    }

    /** Encodes a normalized style name into the base of its id (StyleIdTable). */
    public static final StyleIdEncoder idEncoder = new StyleIdEncoder();

    // Stand-in: the name is not normalized by its kind yet (StyleIdTable builds style ids from the result); the name is passed through.
    public static String normalize(int kind, String name) {
        return name;
    }

    /** Maps an RTF list level's formatted label text (ListRtfHandler hands the result to LayoutUtil.initRun). */
    public static final Mapper mapper = new Mapper();

    public static final class Mapper {
        // Stand-in: how the label is mapped (both arguments are the same label at the one caller) no file shows; the text is passed through.
        public String map(String text, String other) {
            return text;
        }
    }
}
