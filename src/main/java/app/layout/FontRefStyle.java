package app.layout;

/**
 * A shape style's reference to the theme's fonts (a:fontRef): the font collection's index, written
 * by name, and the text colour (null for none).
 */
public class FontRefStyle implements Cloneable {
    public int index;
    public ColorBase color;

    public FontRefStyle copy() {
        try {
            return (FontRefStyle) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
