package app.layout;

import java.util.ArrayList;

/**
 * The renderer of one chart group (area, line, bar, pie, ... ): it draws the group's series on the
 * plot plane and collects the data labels it made, which the plot layout places afterwards.
 */
public abstract class FragmentList {
    public AxisOptions chart;
    /** Set by the plot layout before run: the layout state, this chart group and the plot area. */
    public ChartContext context;
    public ArrayList<DataLabel> labels = new ArrayList<>();

    public FragmentList(AxisOptions chart) {
        this.chart = chart;
    }

    /** Draws the chart group's series on the plane. */
    public abstract void run(AxisBase layout, LayoutState state);

    /** The legend key of the series at index. */
    public abstract LabelPoint createShape(int index, ChartDataPoint properties, TrendlineLabelLayout layout, LayoutState state);

    /**
     * The legend entries of a group whose one series varies its colours by point: one per point,
     * in point order, keyed with the point's format and named by its category.
     */
    public void layoutSingle(TrendlineLabelLayout legend, LayoutState state) {
        Series series = chart.getSeriesList().get(0);
        for (int i = 0; i < series.getValueCount(); i++) {
            DataCell category = series.resolveRange().getCell(i);
            legend.addLabel(createShape(i, series.getDataPoint(i), legend, state), category == null ? "" : category.getText(), chart);
        }
    }

    /** The legend entries of a group: one per series, in series order, keyed with its format. */
    public void layoutMulti(TrendlineLabelLayout legend, LayoutState state) {
        for (Series series : chart.getSeriesList()) {
            legend.addLabel(createShape(series.index, series.getPointFormat(), legend, state), series.getName(), chart);
        }
    }

    /** Keeps the labels that were made; a label not made (null) is skipped. */
    public final void addLabels(DataLabel[] made) {
        for (DataLabel label : made) {
            if (label != null) {
                labels.add(label);
            }
        }
    }
}
