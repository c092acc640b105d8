package app.layout;

/**
 * Stand-in for the engine type ContextAccessor: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ContextAccessor implements app.layout.Marker {
    public app.layout.DocumentBase document;
    public app.layout.engine.EditContext editContext;
    /** The document the accessor was made for (a shape's, ShapeRenderer.renderShape); LegendLayout lays a legend entry out with it as the render context, as TextFrameLayout.layoutFrame passes a frame's shape's document. */
    public app.layout.BaseDocument graphics;
    /** The colour map in force (a chart space's clrMapOvr while ChartPlotter renders it). */
    public app.layout.ColorMap options;
    public app.layout.TextEffectRenderer renderer;
    private app.layout.ContextOptions settings;
    public ContextAccessor(app.layout.BaseDocument p0, Object p1) { this.graphics = p0; }
    public ContextAccessor(app.layout.BaseDocument p0, app.layout.ContextOptions p1) { this.graphics = p0; this.settings = p1; }
    public app.codec.DrawContext drawContext() { return null; }
    public app.codec.PathGeometry getGeometry() { return null; }
    public Object getLayoutContext() { return null; }
    public app.codec.Palette getLogger() { return null; }
    public app.layout.ContextOptions getSettings() { return settings; }
    public Object getState() { return null; }
    public Object getStyleInfo() { return null; }
    /** The colour map in force, which ChartPlotter keeps to put back after an override. */
    public app.layout.ColorMap getStyleSource() { return this.options; }
    public Object getStyles() { return null; }
    public app.layout.DocumentStyles getThemeResolver() { return null; }
    /** Where render warnings go: the render options' errorListener (DmlShapeBuilder and Span2 set it before they render). */
    public app.codec.WarningCallback getWarningSink() { return settings.errorListener; }
    public app.layout.RenderServices services() { return null; }

    // Stand-in: the path style CurveBuilder fills series paths with is not kept here.
    public Object pathStyle() { return null; }
}
