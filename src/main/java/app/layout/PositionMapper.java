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

    private PositionMapper() {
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
}
