package app.layout;

/**
 * What StorageRoot.createRenderNode hands the shape's drawing: the shape's size (points), its line format,
 * its content (fill), the effect context (theme, marker, rotation and scale) and the marker style.
 * PictureRenderer renders with it as its render state (buildRenderInfo gives the state it flattens and reads the
 * geometry of, and buildShape takes it back; PictureRenderer's name for it is RenderState).
 * PieLabelLayout renders a label the same way and calls it the layout input: it builds the label's geometry
 * from its size and effect context (PieLabelLayout's name for it is the request).
 */
public class ShapeRenderContext {
    public final float width;
    public final float height;
    public final MarkItem lineFormat;
    public final FillBase content;
    public final ShapeEffectContext effectContext;
    public final Marker3 marking;
    /** Whether the drawing is flattened (PictureRenderer sets it before it builds the group). */
    public boolean flattened;
    /** The geometry the picture is rendered into (PictureRenderer reads its container, resolver and bounds). */
    public GeometryScope geometry;

    public ShapeRenderContext(float width, float height, MarkItem lineFormat, FillBase content,
            ShapeEffectContext effectContext, Marker3 marking) {
        this.width = width;
        this.height = height;
        this.lineFormat = lineFormat;
        this.content = content;
        this.effectContext = effectContext;
        this.marking = marking;
    }
}
