// Stand-in: result type of LayoutState.options, written from its caller Axis2.getAxisLayout (the renderer the axis line is stroked with, getRenderMode); no file sets it, so no renderer.
package app.layout;

public final class ChartRenderOptions {
    public ChartRenderer getRenderMode() {
        return null;
    }
}
