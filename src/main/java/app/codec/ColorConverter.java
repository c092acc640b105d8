package app.codec;

public final class ColorConverter {
    /** The color as a packed ARGB int, the form Android paints take. */
    public static int toArgb(Color2 color) {
        return color.argb;
    }
}
