package app.layout;

import app.codec.IntMap;
import app.codec.NameTree;
import java.util.ArrayList;

/**
 * The plot area of a chart: its chart groups (operators) in reading order and its axes by axis
 * id. A group added here resolves its axes through it, and so does an axis for its cross axis.
 */
public final class AxisDef {
    public final ArrayList<AxisOptions> operators = new ArrayList<>();
    public final IntMap<Axis2> axes = new IntMap<>();
    public NameTree<ExtensionEntry> extensions;
    /** The extensions of the plot area region (cx plotAreaRegion). */
    public NameTree<ExtensionEntry> regionExtensions;
    /** The chart element the plot area belongs to. */
    public final ChartDefinition chart;
    public LabelStyle shapeStyle;
    /** The plot surface of the plot area region (cx plotSurface). */
    public StyledCopy plotSurface;
    public DataTableSettings dataTable;
    /** The plot area's manual layout (its layout element), as the legend keeps its own. */
    public ManualLayout layout;

    public AxisDef(ChartDefinition chart) {
        this.chart = chart;
    }

    /** The plot area's line and fill, created empty on first use. */
    public LabelStyle getShapeStyle() {
        if (this.shapeStyle == null) {
            this.shapeStyle = new LabelStyle();
        }
        return this.shapeStyle;
    }

    public void addChart(AxisOptions chart) {
        chart.axes = this;
        operators.add(chart);
    }

    /** The group read last, which the axes read after it belong to; null before the first. */
    public AxisOptions currentChart() {
        return operators.isEmpty() ? null : operators.get(operators.size() - 1);
    }

    public void addAxis(Axis2 axis) {
        axis.axisCollection = this;
        axes.put(axis.getIndex(), axis, false);
    }

    /** The axis with the given id, or null. */
    public Axis2 getAxis(int index) {
        return axes.get(index);
    }

    /** The plot area's first chart group (the one a single-group legend lists). */
    public AxisOptions getAxisData() {
        return operators.get(0);
    }

    /**
     * The second axis of a chart group: the axis with the given id that crosses the group's first
     * axis (crossId); failing that, the axis under id.
     */
    public Axis2 findAxis(int crossId, int id) {
        for (Axis2 axis : axes) {
            if (axis.getIndex() == id && axis.getCrossAxisIndex() == crossId) {
                return axis;
            }
        }
        return getAxis(id);
    }

    /** Whether the plot area is drawn in depth: its first chart group is a 3-D one. */
    public boolean isDepthMode() {
        return !operators.isEmpty() && operators.get(0).is3D();
    }

    // Stand-in: the plot area must be laid out again (FlowLayout).
    public boolean needsReflow() { return false; }
    // Stand-in: the bounds the axis operator takes in the plot area (FlowLayout); the measuring is not here.
    public app.codec.Rectangle measureOperator(AxisOptions operator, app.codec.Rectangle bounds, LayoutState state, boolean stacked) { return null; }
    // Stand-in: applies the category range's styles to the axis (FlowLayout).
    public static void applyStyles(DataRange categories, Axis2 axis) { }

    /** True when the plot area's manual layout places its inner box (layoutTarget inner), not the box with the axis labels. */
    public boolean usesInnerLayout() {
        return this.layout != null && this.layout.innerTarget;
    }
}
