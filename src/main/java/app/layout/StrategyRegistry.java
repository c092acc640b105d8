package app.layout;

/**
 * The renderers a layout state shares between its charts, each created on first use by the code
 * that needs it and kept here for the next caller, with the state's line width, scale and gap.
 */
public final class StrategyRegistry {
    public final LayoutState owner;
    public StyleSet styleSet;
    public ChartRenderer inlineStrategy;
    public ChartRenderer floatStrategy;
    /** The renderer of the chart space's own shape (ChartPlotter's background). */
    public ChartRenderer strategyTable;
    /** The renderer of data labels' shapes (DataLabel). */
    public ChartRenderer styleResolver;
    /** The renderer ArcPainter creates on first use and shares through this registry. */
    public ArcRenderer renderer;
    public float lineWidth;
    public float scale;
    public float gap;

    public StrategyRegistry(LayoutState owner) {
        this.owner = owner;
    }

    /** The text defaults data labels start from (DataLabel); see LabelTextDefaults. */
    private final LabelTextDefaults defaults = new LabelTextDefaults();

    public LabelTextDefaults getDefaults() {
        return defaults;
    }

    // Stand-in: the renderer ArcPainter.drawArc styles its wedges with (TextFactory.drawShape, in the place
    // applyStyle takes its renderer); no file shows which of the registry's renderers it is or how it is made. None.
    public ChartRenderer getPaint() {
        return null;
    }
}
