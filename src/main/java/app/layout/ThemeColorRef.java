package app.layout;

/** A color-table entry's theme color (its RtfColorTable.themeColors code) with tint and shade (0-255). */
public class ThemeColorRef {
    public final int themeColor;
    public final int tint;
    public final int shade;

    public ThemeColorRef(int themeColor, int tint, int shade) {
        this.themeColor = themeColor;
        this.tint = tint;
        this.shade = shade;
    }
}
