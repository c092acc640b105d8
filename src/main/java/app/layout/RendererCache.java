package app.layout;

/**
 * The shaded and flat face renderers of a layout state, each created on first use and reused,
 * with the base size that label offsets scale by.
 */
public final class RendererCache {
    public final LayoutState owner;
    public ChartRenderer shadedRenderer;
    public ChartRenderer flatRenderer;
    public float baseSize;

    public RendererCache(LayoutState owner) {
        this.owner = owner;
    }
}
