package app.layout;

/**
 * What the chart renderers (ChartRenderer and its kinds) answer as renderers of a shape: the fill
 * element they supply, if any. The name ShapeRenderer, which ChartRenderer named, belongs to the
 * static shape renderer.
 */
public interface ChartShapeRenderer {
    FillBase getElement();
}
