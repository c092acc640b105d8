package app.layout;

/**
 * A chart renderer that resolves theme style references. A layout state's strategy registry makes
 * one with the state (DataLabel: StrategyRegistry.styleResolver, handed on as a ChartRenderer);
 * a renderer makes one for its own layout state, context and shape style, at a scale the renderer
 * sets (ChartRenderer.getViewport).
 */
public final class StyleResolver extends ChartRenderer {
    public ChartRenderer renderer;
    public ContextAccessor context;
    public double scaleX;
    public double scaleY;

    public StyleResolver(LayoutState owner) {
        super(owner);
    }

    public StyleResolver(ChartRenderer renderer, ContextAccessor context, ShapeStyleBase shapeStyle) {
        super(renderer.layoutState);
        this.renderer = renderer;
        this.context = context;
        this.shapeStyle = shapeStyle;
    }
}
