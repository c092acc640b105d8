package app.layout;

import app.codec.Color2;

/**
 * A colour of the theme's colour scheme (written as schemeClr with the scheme name): its index in the
 * scheme, 0 dk1 to 15 bg2 as ThemeColorMapper numbers them. It has no value of its own: resolve takes
 * it from the theme; without one it is the empty colour.
 */
public final class ThemeColor extends ColorBase {
    public int themeIndex;

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public ColorBase copy() {
        ThemeColor copy = new ThemeColor();
        copy.themeIndex = this.themeIndex;
        copyBaseTo(copy);
        return copy;
    }

    @Override
    public Color2 toColor(RenderContext context) {
        return Color2.EMPTY;
    }

    /** The theme's colour at the index, with this colour's transforms applied in order. */
    @Override
    public Color2 resolve(DocumentStyles theme, Object colorMap) {
        Point schemeColor = theme == null ? null : theme.getColor(this.themeIndex);
        Color2 color = schemeColor == null ? null : schemeColor.resolve(theme, colorMap);
        if (color == null || color.isEmpty()) {
            return Color2.EMPTY;
        }
        for (BaseTransform transform : this.transforms) {
            color = transform.applyStyle(color);
        }
        return color;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.themeIndex;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && this.themeIndex == ((ThemeColor) o).themeIndex;
    }
}
