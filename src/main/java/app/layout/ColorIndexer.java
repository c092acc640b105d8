package app.layout;

import app.codec.Color2;

/**
 * The binary Word colour codes: the 17-entry colour index (0 automatic, 1 black ... 16 light grey) of
 * character and shading records, and COLORREF values (0x00BBGGRR, automatic 0xFF000000).
 */
public final class ColorIndexer {
    private static final int[] PALETTE = {
        0xFF000000, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF, 0xFFFF0000, 0xFFFFFF00, 0xFFFFFFFF,
        0xFF000080, 0xFF008080, 0xFF008000, 0xFF800080, 0xFF800000, 0xFF808000, 0xFF808080, 0xFFC0C0C0,
    };

    /** COLORREF of the automatic colour. */
    public static final int AUTO_COLOR_REF = 0xFF000000;

    private ColorIndexer() {
    }

    /** The colour of an index; 0 and codes outside 1..16 give the automatic colour. */
    public static Color2 lookup(int index) {
        int i = index & 0xFF;
        return i >= 1 && i <= PALETTE.length ? new Color2(PALETTE[i - 1]) : Color2.AUTO;
    }

    /** The colour of a 5-bit index taken from a packed shading value. */
    public static Color2 lookupPacked(int index) {
        return lookup(index & 31);
    }

    /** The index of the nearest palette colour; automatic and empty colours give 0. */
    public static int toIndex(Color2 color) {
        if (color == null || color.isEmpty() || color.isAuto() || color.isTransparent()) {
            return 0;
        }
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < PALETTE.length; i++) {
            int dr = ((PALETTE[i] >> 16) & 0xFF) - ((color.argb >> 16) & 0xFF);
            int dg = ((PALETTE[i] >> 8) & 0xFF) - ((color.argb >> 8) & 0xFF);
            int db = (PALETTE[i] & 0xFF) - (color.argb & 0xFF);
            long distance = (long) dr * dr + (long) dg * dg + (long) db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i + 1;
            }
        }
        return best;
    }

    /** The colour of a COLORREF, the reverse of toColorRef: a high byte of 0xFF (fAuto) gives the automatic colour. */
    public static Color2 fromColorRef(int colorRef) {
        if ((colorRef >>> 24) == 0xFF) {
            return Color2.AUTO;
        }
        return new Color2(0xFF000000 | ((colorRef & 0xFF) << 16) | (colorRef & 0xFF00) | ((colorRef >> 16) & 0xFF));
    }

    /** The COLORREF (0x00BBGGRR) of a colour; automatic and empty colours give 0xFF000000. */
    public static int toColorRef(Color2 color) {
        if (color == null || color.isEmpty() || color.isAuto()) {
            return AUTO_COLOR_REF;
        }
        int argb = color.argb;
        return ((argb & 0xFF) << 16) | (argb & 0xFF00) | ((argb >> 16) & 0xFF);
    }
}
