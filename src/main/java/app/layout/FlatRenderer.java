package app.layout;

/**
 * The renderer PerspectiveChart.drawWallFace styles a flat wall face with (RendererCache.flatRenderer),
 * made once per layout state. No caller shows the style it takes; it keeps the ChartRenderer's.
 */
public final class FlatRenderer extends ChartRenderer {
    public FlatRenderer(LayoutState owner) {
        super(owner);
    }
}
