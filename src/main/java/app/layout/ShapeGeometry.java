package app.layout;

/**
 * The text shaper factory of the layout options (ShapeStyle2.geometry): GlyphRunCache asks it for the shaper of a
 * font, by name and face index, with the font's bytes when the font is embedded. Text shaping is on while it is set.
 */
public interface ShapeGeometry {
    FontLoader createShaper(String fontName, int faceIndex);

    FontLoader createShaper(String fontName, byte[] fontData, int faceIndex);
}
