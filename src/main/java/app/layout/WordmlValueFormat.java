package app.layout;

import app.codec.Color2;

/** Colours, hex numbers and versions as WordprocessingML attributes write and read them. */
public final class WordmlValueFormat {
    private WordmlValueFormat() {}

    /** "auto" for the automatic colour, else six hex digits RRGGBB (opaque red gives "FF0000"). */
    public static String formatColor(Color2 color) {
        if (color.isAuto()) return "auto";
        return String.format(java.util.Locale.ROOT, "%06X", color.argb & 0xFFFFFF);
    }

    /** "auto" (any case) gives the automatic colour; RRGGBB an opaque colour; anything else the empty colour. */
    public static Color2 parseColor(String text) {
        if (text == null) return Color2.EMPTY;
        if ("auto".equalsIgnoreCase(text.trim())) return Color2.AUTO;
        int rgb = parseHex(text);
        return rgb == Integer.MIN_VALUE ? Color2.EMPTY : new Color2(0xFF000000 | (rgb & 0xFFFFFF));
    }

    /** A hex number of up to eight digits ("00A1B2C3"), or Integer.MIN_VALUE when the text is not one. */
    public static int parseHex(String text) {
        if (text == null) return Integer.MIN_VALUE;
        String t = text.trim();
        if (t.isEmpty() || t.length() > 8) return Integer.MIN_VALUE;
        try {
            return (int) Long.parseLong(t, 16);
        } catch (NumberFormatException e) {
            return Integer.MIN_VALUE;
        }
    }

    /** The bytes as uppercase hex digits, two a byte (ST_HexBinary). */
    public static String encodeBytes(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format(java.util.Locale.ROOT, "%02X", b & 0xFF));
        return sb.toString();
    }

    /** The AppVersion of extended properties: major (high 16 bits), a dot and the build in four digits ("16.0000"). */
    public static String formatAppVersion(int version) {
        return String.format(java.util.Locale.ROOT, "%d.%04d", version >>> 16, version & 0xFFFF);
    }

    // Stand-in: the units-per-kind table PropertySink converts widths with (kinds 7 and 2) is not written; 1 leaves the caller's width unchanged.
    public static double scaleFactor(int unitKind) {
        return 1;
    }
}
