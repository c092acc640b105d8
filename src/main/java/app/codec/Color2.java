package app.codec;

public class Color2 {
    public Object ALERT_TEXT;
    public static Object AQUA;
    public static Object AUTO;
    public static app.codec.Color2 AUTOMATIC;
    public static Object BACKGROUND;
    public static app.codec.Color2 BLACK;
    public static Object BLUE;
    public Object DARK_TEXT;
    public static app.codec.Color2 DEFAULT;
    public static app.codec.Color2 DEFAULT_BACKGROUND;
    public Object DEFAULT_COLOR;
    public static app.codec.Color2 DEFAULT_FOREGROUND;
    public static Object DEFAULT_TEXT;
    public static app.codec.Color2 EMPTY;
    public static Object FUCHSIA;
    public static Object GRAY;
    public static Object GREEN;
    public static Object LIME;
    public static Object MAROON;
    public static Object NAVY;
    public app.codec.Color2 NONE;
    public static Object NO_COLOR;
    public static Object OLIVE;
    public static app.codec.Color2 PLACEHOLDER;
    public static Object PURPLE;
    public static Object RED;
    public static Object SILVER;
    public static Object TEAL;
    public static app.codec.Color2 TRANSPARENT;
    public static app.codec.Color2 WHITE;
    public static Object YELLOW;
    public Object argb;
    public Object base;
    public static Object defaultFill;
    public static Object defaultStroke;
    public Object rgb;
    public Object rgbValue;
    public Object value;
    public Color2(int p0, int p1, int p2, int p3) {}
    public Color2(int p0, app.codec.Color2 p1) {}
    public static app.codec.Color2 areEqual(app.codec.Color2 p0, app.codec.Color2 p1) { return null; }
    public static boolean isSameColor(app.codec.Color2 p0, java.lang.Object p1) { return java.util.Objects.equals(p0, p1); }
    public static boolean matches(app.codec.Color2 p0, app.codec.Color2 p1) { return false; }
    public static boolean sameColor(app.codec.Color2 p0, app.codec.Color2 p1) { return java.util.Objects.equals(p0, p1); }
    public Object copy() { return null; }
    public app.codec.Color2 fromArgb(int p0) { return null; }
    public Object fromValue(java.lang.Object p0) { return null; }
    public int getAlpha() { return 0; }
    public Object getBlue() { return null; }
    public float getBrightness() { return 0f; }
    public Object getColor() { return null; }
    public Object getGreen() { return null; }
    public Object getRed() { return null; }
    public boolean isAuto() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isEmptyColor() { return false; }
    public boolean isOpaque() { return false; }
    public boolean isRgb() { return false; }
    public Object of(int p0, int p1, int p2) { return null; }
}
