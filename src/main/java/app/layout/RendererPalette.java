// Stand-in: the chart's renderer palette (LayoutState.palette; TrendlineRenderer strokes trendlines with its current renderer); no file sets it or fills it, so no renderer.
package app.layout;

public class RendererPalette {
    public ChartRenderer current() {
        return null;
    }
}
