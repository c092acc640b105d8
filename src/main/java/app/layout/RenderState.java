package app.layout;

/**
 * The state a render step works on (BasicRenderStep hands it to its base): whether the text effect is drawn hollow
 * (TextWrapRenderer rasterizes the geometry then instead of outlining it) and the scale it rasterizes at.
 */
public class RenderState {
    public boolean hollow;
    public int zoom;
    /** The box the effect draws in (TextWrapRenderer clips the hollow form to it). */
    public app.codec.Rectangle box;

    // Stand-in: the render context TextWrapRenderer hands its outline and alpha steps (engine LabelUtil buildGlowEffect/drawImage, as ImageFilter hands them its handler's getStyle) is not kept here.
    public app.layout.engine.EditContext getBounds() {
        return null;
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
