package app.layout;

/**
 * The renderer PerspectiveChart.drawWallFace styles a shaded wall face with (RendererCache.shadedRenderer),
 * made once per layout state. No caller shows the style it takes; it keeps the ChartRenderer's.
 */
public final class ShadedRenderer extends ChartRenderer {
    public ShadedRenderer(LayoutState owner) {
        super(owner);
    }
}
