package app.layout;

/**
 * What a shape's effects and 3-D colours are drawn with, as StorageRoot.createRenderNode builds it: the
 * shape's properties (the owner its colours resolve for), the renderer's marker, the shape's style (its
 * theme reference, a default one when it has none), the shape's own rotation and the group transform's
 * rotation (degrees) and scale at the time it was built.
 */
public class ShapeEffectContext {
    public final BaseShapeProperties owner;
    public final Marker marker;
    public final ShapeStyleBase style;
    public double shapeRotation;
    public double rotation;
    public double scaleX = 1D;
    public double scaleY = 1D;

    public ShapeEffectContext(BaseShapeProperties owner, Marker marker, ShapeStyleBase style) {
        this.owner = owner;
        this.marker = marker;
        this.style = style;
    }

    /** The theme of the owner shape's document (as Element2 resolves its colours), or null without one. */
    public DocumentStyles getTheme() {
        Shape shape = this.owner == null ? null : this.owner.getOwnerShape();
        return shape == null || shape.getDocument() == null ? null : shape.getDocument().getTheme();
    }
}
