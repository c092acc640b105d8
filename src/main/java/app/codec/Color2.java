package app.codec;

/**
 * An ARGB colour (argb, also rgb/value/rgbValue, holds the packed 0xAARRGGBB). EMPTY (also NONE, NO_COLOR) is the
 * "no colour given" marker and AUTO (AUTOMATIC) the "automatic" one; both are told apart from real colours by
 * kind, not by value.
 */
public class Color2 {
    private static final int KIND_RGB = 0, KIND_EMPTY = 1, KIND_AUTO = 2;

    public static final Color2 EMPTY = new Color2(0, KIND_EMPTY);
    public static final Color2 NONE = EMPTY;
    public static final Color2 NO_COLOR = EMPTY;
    public static final Color2 PLACEHOLDER = EMPTY;
    /** The outline colour of text drawn without an outline (DrawingWriter2's signature-line texts). */
    public static final Color2 SECONDARY = EMPTY;
    public static final Color2 AUTO = new Color2(0xFF000000, KIND_AUTO);
    public static final Color2 AUTOMATIC = AUTO;
    public static final Color2 TRANSPARENT = new Color2(0x00FFFFFF);
    public static final Color2 BLACK = new Color2(0xFF000000);
    public static final Color2 WHITE = new Color2(0xFFFFFFFF);
    public static final Color2 DEFAULT = BLACK;
    public static final Color2 DEFAULT_COLOR = BLACK;
    public static final Color2 DEFAULT_FOREGROUND = BLACK;
    public static final Color2 DEFAULT_TEXT = BLACK;
    public static final Color2 DARK_TEXT = BLACK;
    public static final Color2 DEFAULT_BACKGROUND = WHITE;
    public static final Color2 BACKGROUND = WHITE;
    public static final Color2 ALERT_TEXT = new Color2(0xFFFF0000);
    public static final Color2 defaultFill = WHITE;
    public static final Color2 defaultStroke = BLACK;
    // the sixteen basic HTML colours
    public static final Color2 MAROON = new Color2(0xFF800000);
    public static final Color2 RED = new Color2(0xFFFF0000);
    public static final Color2 YELLOW = new Color2(0xFFFFFF00);
    public static final Color2 OLIVE = new Color2(0xFF808000);
    public static final Color2 PURPLE = new Color2(0xFF800080);
    public static final Color2 FUCHSIA = new Color2(0xFFFF00FF);
    public static final Color2 LIME = new Color2(0xFF00FF00);
    public static final Color2 GREEN = new Color2(0xFF008000);
    public static final Color2 NAVY = new Color2(0xFF000080);
    public static final Color2 BLUE = new Color2(0xFF0000FF);
    public static final Color2 AQUA = new Color2(0xFF00FFFF);
    public static final Color2 TEAL = new Color2(0xFF008080);
    public static final Color2 SILVER = new Color2(0xFFC0C0C0);
    public static final Color2 GRAY = new Color2(0xFF808080);
    /** The default border colour of an HTML table and its cells (gray, as HTML's rendering rules give; no file names it). */
    public static final Color2 TABLE_BORDER = GRAY;
    /** The border colour of an HTML table that has a rules or frame attribute, and of its cells (black). */
    public static final Color2 RULE_BORDER = BLACK;

    public final int argb;
    public final int rgb;
    public final int value;
    public final int rgbValue;
    private final int kind;

    public Color2(int argb) { this(argb, KIND_RGB); }

    private Color2(int argb, int kind) {
        this.argb = this.rgb = this.value = this.rgbValue = argb;
        this.kind = kind;
    }

    public Color2(int a, int r, int g, int b) { this(((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF)); }

    /** The colour with another alpha. */
    public Color2(int alpha, Color2 base) { this(((alpha & 0xFF) << 24) | (base.argb & 0xFFFFFF)); }

    public static Color2 fromArgb(int argb) { return new Color2(argb); }
    public static Color2 of(int r, int g, int b) { return new Color2(0xFF, r, g, b); }

    public static boolean areEqual(Color2 a, Color2 b) { return java.util.Objects.equals(a, b); }
    public static boolean sameColor(Color2 a, Color2 b) { return java.util.Objects.equals(a, b); }
    public static boolean matches(Color2 a, Color2 b) { return java.util.Objects.equals(a, b); }
    public static boolean isSameColor(Color2 a, Object b) { return java.util.Objects.equals(a, b); }

    public Color2 copy() { return this; }
    public int getColor() { return argb; }
    public int getAlpha() { return argb >>> 24; }
    public int getRed() { return (argb >> 16) & 0xFF; }
    public int getGreen() { return (argb >> 8) & 0xFF; }
    public int getBlue() { return argb & 0xFF; }

    /** HSB brightness in [0, 1]. */
    public float getBrightness() { return Math.max(getRed(), Math.max(getGreen(), getBlue())) / 255f; }

    public boolean isEmpty() { return kind == KIND_EMPTY; }
    /** Fully transparent: alpha 0 (the empty colour too). */
    public boolean isTransparent() { return getAlpha() == 0; }
    public boolean isEmptyColor() { return kind == KIND_EMPTY; }
    public boolean isAuto() { return kind == KIND_AUTO; }
    public boolean isRgb() { return kind == KIND_RGB; }
    public boolean isOpaque() { return getAlpha() == 0xFF; }

    @Override
    public boolean equals(Object o) { return o instanceof Color2 && ((Color2) o).argb == argb && ((Color2) o).kind == kind; }

    @Override
    public int hashCode() { return argb * 31 + kind; }

    @Override
    public String toString() { return String.format("#%08X", argb); }
}
