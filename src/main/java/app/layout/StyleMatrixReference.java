package app.layout;

/**
 * A reference of a shape style into the theme's style matrix (a:lnRef, a:fillRef, a:effectRef): the
 * index of the matrix entry (null while unset, written as 0) and the colour that stands for the
 * entry's placeholder colour (null for none).
 */
public abstract class StyleMatrixReference implements Cloneable {
    public Integer index;
    public ColorBase color;

    public StyleMatrixReference copy() {
        try {
            return (StyleMatrixReference) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
