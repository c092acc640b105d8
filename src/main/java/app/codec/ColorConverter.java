package app.codec;

public final class ColorConverter {
    /** The color as a packed ARGB int, the form Android paints take. */
    public static int toArgb(Color2 color) {
        return color.argb;
    }

    /** The colour as VML and HTML attributes write it: '#' and six hex digits RRGGBB ("#FF0000"); alpha is dropped. */
    public static String encodeColor(Color2 color) {
        return String.format(java.util.Locale.ROOT, "#%06X", color.argb & 0xFFFFFF);
    }
}
