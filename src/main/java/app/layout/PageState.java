// Stand-in: the layout of one chart page (its frame, margins, cursor, axes and pending frames); the frame is the chart rectangle less the margins, the rest lays out nothing here (neutral results: zero spacing and sizes, the add and layout calls do nothing).
package app.layout;

import app.codec.Rectangle;
import java.util.ArrayList;

/**
 * Made by ChartPlotter for the chart's shape and its layout state. The holders are real: the
 * chart space is the layout state's settings (ChartPlotter makes the state from the same spec),
 * the frame shape is the shape given, and the pending frames, cursor and margins are what
 * ChartPlotter adds to and moves.
 */
public final class PageState {
    public final Shape frameShape;
    public final LayoutState layoutState;
    public final ChartSpace chartSpace;
    public final ArrayList<ShapeEntry> pendingFrames = new ArrayList<>();
    public float cursorX;
    public float cursorY;
    public float marginTop;
    public float marginBottom;
    public TrendlineLabelLayout layout;
    public FlowLayout flow;

    public PageState(Shape shape, LayoutState layoutState) {
        this.frameShape = shape;
        this.layoutState = layoutState;
        this.chartSpace = layoutState.settings;
    }

    /**
     * The chart's rectangle (at 0, of the layout's extent, as DataLabel and TextFactory.fitToBounds make it) less the
     * space taken so far: cursorX and cursorY on the left and top, marginTop and marginBottom on the right and bottom
     * (ChartPlotter adds a left, top, right or top-right and bottom legend's size to them, as layoutLabels places it).
     */
    public Rectangle getFrame() {
        Rectangle chart = new Rectangle(0L, layoutState.extent);
        return new Rectangle(cursorX, cursorY, chart.width - cursorX - marginTop, chart.height - cursorY - marginBottom);
    }

    public float getSpacing() {
        return 0.0f;
    }

    public float sizeOf(TrendlineLabelLayout legend) {
        return 0.0f;
    }

    public void addNode(ShapeEntry entry) {
    }

    public void addShape(Shape shape) {
    }

    public void addText(SectionLayout text) {
    }

    public void layoutAxis(Axis2 axis, boolean secondary) {
    }

    /** The chart's plot area: its chart groups and axes (ChartPlotter lays them out; TrendlineLabelLayout reads the same chartSpace.chart.axisDef). */
    public AxisDef getChartModel() {
        return this.chartSpace.chart.axisDef;
    }
}
