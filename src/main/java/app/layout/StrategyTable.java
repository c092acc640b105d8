package app.layout;

/**
 * The renderer ChartPlotter styles a chart page's background with (StrategyRegistry.strategyTable),
 * made once per layout state. No caller shows the style it takes; it keeps the ChartRenderer's.
 */
public final class StrategyTable extends ChartRenderer {
    public StrategyTable(LayoutState owner) {
        super(owner);
    }
}
