package app.layout;

/**
 * What a shape's fill, outline, effects and 3-D colours are drawn with, as StorageRoot.createRenderNode builds it: the
 * shape's properties (the owner its colours resolve for), the renderer's marker, the shape's style (its
 * theme reference, a default one when it has none), the shape's own rotation and the group transform's
 * rotation (degrees) and scale at the time it was built. It is the draw context its fills resolve against
 * (Span2 builds one from a text frame, the marker and a shape style and hands it to ShapeUtil as its draw state;
 * PieLabelLayout builds one the same way for a label's fill and outline, and reads a layout input's one to resolve
 * an outline colour, as StorageRoot resolves the extrusion colour with getTheme() and owner). NodeConverter builds one
 * from a math node's frame for its background path's fill and outline, and sets the bounds and the transform's rotation
 * and scale on it as StorageRoot does; so the owner is a frame (a shape's properties or a math node).
 */
public class ShapeEffectContext extends DrawContext {
    public final Frame owner;
    public final Marker marker;
    public final ShapeStyleBase style;
    public double shapeRotation;
    public double rotation;
    public double scaleX = 1D;
    public double scaleY = 1D;

    public ShapeEffectContext(Frame owner, Marker marker, ShapeStyleBase style) {
        // The owner is the colour map: StorageRoot and PieLabelLayout resolve a colour with getTheme() and owner
        // where the fills (PatternFill, GradientFill) resolve with getTheme() and colorMap.
        super(null, owner);
        this.owner = owner;
        this.marker = marker;
        this.style = style;
    }

    /** The theme of the owner shape's document (as FillBase resolves its colours), or null without one. */
    @Override
    public DocumentStyles getTheme() {
        Shape shape = this.owner == null ? null : this.owner.getOwnerShape();
        return shape == null || shape.getDocument() == null ? null : shape.getDocument().getTheme();
    }
}
