package app.layout;

// Stand-in: the chart renderer for floating content of a layout state (FlowLayout makes it once per strategy registry with the registry's owner); the style table it resolves with is not shown by any caller, so here no style is set (neutral results: style stays null).
public final class FloatStrategy extends ChartRenderer {
    public FloatStrategy(LayoutState layoutState) {
        super(layoutState);
    }
}
