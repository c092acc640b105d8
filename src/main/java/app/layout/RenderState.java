package app.layout;

/**
 * The state a render step works on (BasicRenderStep hands it to its base): whether the drawing is flattened
 * (PictureRenderer sets it before it builds the group), whether the text effect is drawn hollow (TextWrapRenderer
 * rasterizes the geometry then instead of outlining it) and the scale it rasterizes at.
 */
public class RenderState {
    public boolean flattened;
    public boolean hollow;
    public int zoom;
    /** The geometry the step renders (PictureRenderer reads its container, resolver and bounds). */
    public GeometryScope geometry;
    /** The box the effect draws in (TextWrapRenderer clips the hollow form to it and hands it to its outline and alpha steps). */
    public app.codec.Rectangle box;

    public app.codec.Rectangle getBounds() {
        return this.box;
    }


    // Stand-in: the render settings the hollow text effect rasterizes with (TextWrapRenderer builds a CanvasRenderer from them) are not kept yet.
    public app.codec.RenderConfig getSettings() {
        return null;
    }

    // Stand-in: the colour source TextWrapRenderer resolves its mask colour from (owner.paint.resolve(source, null)) and hands to MaskGeometry; no file shows what it is, so none is kept.
    public Object colorSource() {
        return null;
    }
}
