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

    /**
     * A colour as a VML attribute gives it (VmlShapeReader): '#' with six or three hex digits ("#F80" is
     * "#FF8800"), or a colour name of the palette in any case ("Red"); anything else gives the empty colour.
     */
    public static Color2 parse(String text) {
        if (text == null) {
            return Color2.EMPTY;
        }
        String value = text.trim();
        if (value.startsWith("#") && (value.length() == 7 || value.length() == 4)) {
            for (int i = 1; i < value.length(); i++) {
                if (Character.digit(value.charAt(i), 16) < 0) {
                    return Color2.EMPTY;
                }
            }
            int rgb = Integer.parseInt(value.substring(1), 16);
            if (value.length() == 4) {
                rgb = ((rgb >> 8) & 0xF) * 0x110000 + ((rgb >> 4) & 0xF) * 0x1100 + (rgb & 0xF) * 0x11;
            }
            return new Color2(0xFF000000 | rgb);
        }
        Color2 named = app.layout.ColorPalette.colors.forward.get(value.toLowerCase(java.util.Locale.ROOT));
        return named == null ? Color2.EMPTY : named;
    }

    // Stand-in: a colour with its alpha is not encoded here.
    public static String encodeColorWithAlpha(Color2 color, boolean withAlpha, boolean upperCase) {
        return null;
    }
}
