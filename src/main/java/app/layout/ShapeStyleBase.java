package app.layout;

/**
 * A shape's style (DrawingML a:style): its references into the theme's style matrix for the line,
 * the fill and the effects, and into the theme's fonts, each with the colour that fills in the
 * theme entry's placeholder colour. A reference is null while unset; a style with none set is
 * empty and is not written.
 */
public class ShapeStyleBase implements Cloneable {
    public LineReference lineRef;
    public FillReference fillRef;
    public EffectReference effectRef;
    public FontRefStyle fontRef;

    public ShapeStyleBase copy() {
        ShapeStyleBase copy;
        try {
            copy = (ShapeStyleBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (lineRef != null) {
            copy.lineRef = (LineReference) lineRef.copy();
        }
        if (fillRef != null) {
            copy.fillRef = (FillReference) fillRef.copy();
        }
        if (effectRef != null) {
            copy.effectRef = (EffectReference) effectRef.copy();
        }
        if (fontRef != null) {
            copy.fontRef = fontRef.copy();
        }
        return copy;
    }

    public LineReference getLineRef() {
        return this.lineRef;
    }

    public FillReference getFillRef() {
        return this.fillRef;
    }

    public EffectReference getEffectRef() {
        return this.effectRef;
    }

    public FontRefStyle getFontRef() {
        return this.fontRef;
    }

    /** True when no reference is set. */
    public boolean isEmpty() {
        return lineRef == null && fillRef == null && effectRef == null && fontRef == null;
    }

    // Stand-in: the shape a style gives (PageRenderer 89/101 fall back to its shape properties); the style keeps none, so the caller leaves its props null and the series get the builder's own model.
    public StyledShape getShape() {
        return null;
    }
}
