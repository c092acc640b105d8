// Stand-in: the chart renderer ArcPainter creates on first use with the layout state and a flag, and shares through the state's StrategyRegistry to style its arc shapes (TextFactory.applyStyle); no caller shows the style it takes or what the flag selects, so it keeps the ChartRenderer's and only holds the flag.
package app.layout;

public final class ArcRenderer extends ChartRenderer {
    public final boolean flag;

    public ArcRenderer(LayoutState owner, boolean flag) {
        super(owner);
        this.flag = flag;
    }
}
