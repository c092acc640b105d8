package app.layout;

/**
 * Base of a part that works for one chart renderer (AxisSelector): it keeps the renderer it was made
 * with and gives it back.
 */
public abstract class ChartRendererElement {
    public ChartRenderer renderer;

    protected ChartRendererElement(ChartRenderer renderer) {
        this.renderer = renderer;
    }

    public ChartRenderer getRenderer() {
        return this.renderer;
    }
}
