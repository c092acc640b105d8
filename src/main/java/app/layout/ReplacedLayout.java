// Stand-in: the plane of the charts that plot on no axes (FlowLayout.isReplacedType: pie 7, 3-D pie 8, doughnut 9, and 12, which ChartPlotter draws with OfPieRenderer); their layout would be an engine of its own that no file gives, so this plane lays out and draws nothing, takes no margin and keeps the plot bounds as given (neutral results: 0, null, no-op).
package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/** The plane FlowLayout.getOrCreateLayout makes for a chart type that has no axes. */
public final class ReplacedLayout extends AxisBase {

    /** The chart, its layout state, the plot bounds, the packed size of the containing bounds and the depth mode. */
    public ReplacedLayout(ChartDefinition chart, LayoutState layoutState, Rectangle plotBounds, long containingSize, boolean depthMode) {
        super(layoutState, plotBounds, depthMode);
    }

    @Override
    public float getDepthOffset() {
        return 0f;
    }

    @Override
    public float getDepthLength() {
        return 0f;
    }

    @Override
    public int getDepthCount() {
        return 0;
    }

    @Override
    public DataCell[] getCrossTicks() {
        return null;
    }

    @Override
    public void drawHorizontalGridlines() {
    }

    @Override
    public long getOriginPosition() {
        return 0L;
    }

    @Override
    public DocumentSource createCrossAxisShape() {
        return null;
    }

    @Override
    public DocumentSource createAxisShape() {
        return null;
    }

    @Override
    public int getPlaneType() {
        return 0;
    }

    @Override
    public long toPlotPosition(double first, double second, boolean snapToTicks) {
        return 0L;
    }

    @Override
    public void update() {
    }

    @Override
    public void placeLabel(DataCell point, boolean forCrossAxis) {
    }

    @Override
    public int getDisplayMode() {
        return 0;
    }

    @Override
    public float computeFontScale(int barIndex, int gapWidth, int overlap) {
        return 0f;
    }

    @Override
    public void layoutAxis() {
    }

    @Override
    public void draw() {
    }
}
