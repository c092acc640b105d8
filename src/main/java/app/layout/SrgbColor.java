/*
 * Holds an sRGB colour as six hex digits plus an optional legacy palette index, and turns the
 * digits into a Color2 by splitting them into red, green and blue bytes; equality and hashing
 * ignore hex case.
 */
package app.layout;

import app.codec.Color2;

/**
 * An sRGB colour (DrawingML srgbClr): six hex digits RRGGBB, and the legacy spreadsheet palette
 * index it came from, if any.
 */
public final class SrgbColor extends ColorBase {
    public String hex = "000000";
    public String legacyIndex;

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public ColorBase copy() {
        SrgbColor copy = new SrgbColor();
        copy.hex = this.hex;
        copy.legacyIndex = this.legacyIndex;
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public Color2 toColor(RenderContext context) {
        // For example, "1F7A3C" parses to 0x1F7A3C, which gives red 31, green 122 and blue 60.
        int rgb = Integer.parseInt(this.hex, 16);
        return Color2.of((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
    }

    @Override
    public int hashCode() {
        // Hashing the upper-cased hex keeps equal colours whose digits differ only in case on the
        // same hash.
        return super.hashCode() ^ this.hex.toUpperCase(java.util.Locale.ROOT).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && this.hex.equalsIgnoreCase(((SrgbColor) o).hex)
                && java.util.Objects.equals(this.legacyIndex, ((SrgbColor) o).legacyIndex);
    }
}
