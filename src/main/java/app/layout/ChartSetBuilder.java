/*
 * Builds chart series on an AxisOptions and keeps them in its series list. addSeries makes a
 * Series, picks its point formatting from the workbook's chart type code, fills its bubble and
 * value ranges from a number cache and appends it to the list. createChart checks its arrays,
 * calls addSeries and then binds a label cache as the category range. Iterating the builder walks
 * that same series list, so series appear in the order they were added.
 */
package app.layout;

import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.Iterator;

/**
 * Used to construct a chart series easily.
 */
public class ChartSetBuilder implements Iterable<Series> {
    /**
     * Owner of the series list; every lookup, add and iteration in this class goes through it.
     */
    public AxisOptions workbook;

    public ChartSetBuilder(AxisOptions wb) {
        workbook = wb;
    }

    /**
     * Stores chartType under attribute 0 of a new AttributeHolder and files that holder under key
     * 4 of the series' point format, replacing any holder already there.
     */
    public static void setChartType(Series ser, int chartType) {
        AttributeHolder prop = new AttributeHolder();

        prop.attributes.put(0, chartType);
        ser.getPointFormat().properties.put(4, prop);
    }

    /**
     * Builds a committed number cache with one cell per non-NaN value, kept at the value's
     * original position. For {1, NaN, 3} cells go to indexes 0 and 2 while pointCount is 3, so the
     * gap stays a missing point instead of shifting later values.
     */
    public static DataCache createNumberSeries(double[] data) {
        DataCache numbers = new DataCache(2, false);

        int index = 0;
        for (double item : data) {
            if (!Double.isNaN(item)) // NaN marks a missing value
            {
                numbers.add(new FormattedNumberCell(index, item, "General"));
            }

            index++;
        }

        numbers.pointCount = data.length;
        numbers.commit();

        return numbers;
    }

    /**
     * Gets the {@link Series}
     * at the specified index.
     */
    public Series getChart(int index) {
        return workbook.getSeriesList().get(index);
    }

    /**
     * Creates a {@link Series} from the given labels and values.
     *
     * @param name The series name.
     * @param labels The data category labels.
     * @param values The data values.
     * @return {@link Series}.
     */
    public Series createChart(String name, String[] labels, double[] values) {
        if (labels == null || values == null) {
            throw new IllegalArgumentException("Data arrays must not be null.");
        }
        if (labels.length <= 0 || values.length <= 0) // Assert non empty.
        {
            throw new IllegalArgumentException("Data arrays must not be empty.");
        }
        if (labels.length != values.length) // Assert consistency amongst data values.
        {
            throw new IllegalArgumentException("Data arrays must be of the same size.");
        }

        Series sgroup = addSeries(name, values);

        // Bind the category labels.
        DataRange an = sgroup.getCategoryRange();
        DataCache sr = new DataCache(1, false);
        int index = 0;

        // Each label gets a cell at its array index; since the lengths were checked equal, label i
        // lines up with value i.
        for (String name1 : labels) {
            sr.add(new LabelledValue(index, name1));
            index++;
        }

        sr.pointCount = labels.length;
        sr.commit();

        an.source = sr;

        return sgroup;
    }

    /// Creates and populates a new {@link Series}.
    public final Series addSeries(String name, double[] values) {
        var series = new Series(workbook);
        series.setName(name);
        // Default label style under key 5; the blocks for chart types 7, 8, 9, 12, 4 and 6 replace
        // it, while any other type keeps it.
        series.getPointFormat().properties.put(5, new LabelStyle());

        switch (workbook.getChartType()) {
            case 2:
            case 5:
                setChartType(series, 5);
                break;
            case 7:
            case 8:
            case 9:
            case 12: {
                LabelStyle sp = new LabelStyle();
                sp.marker = new MarkItem();

                var df = new FillHolder();
                df.fillType = 1;
                var bp = new SolidColorFill(df);

                sp.getOutline().setProperty(9, bp);
                sp.getOutline().setWidth(19050.0);

                series.getPointFormat().properties.put(5, sp);
            }
            break;
            case 4:
                setChartType(series, 5);
                addDefaultLayout(series);
                break;
            case 6: {
                setChartType(series, 1);
                addDefaultLayout(series);
            }
            break;
        }

        // Index and group size both take the list size before this series is added, so the first
        // series gets 0 and the second 1.
        series.index = series.groupSize = workbook.getSeriesList().size();
        var values2 = series.getBubbleRange(); // Values

        values2.source = createNumberSeries(values);
        // The value range is given cloneSource() of the bubble range's source, so both ranges
        // start from the same numbers.
        series.getValueRange().source = series.getBubbleRange().cloneSource();

        workbook.getSeriesList().add(series);

        return series;
    }

    public static void addDefaultLayout(Series series) {
        LabelStyle sp = new LabelStyle();
        sp.marker = new MarkItem();

        sp.getOutline().setProperty(9, new EmptyItem());
        sp.getOutline().setStyle(0);
        sp.getOutline().setWidth(19050.0);

        series.getPointFormat().properties.put(5, sp);
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable.super.forEach(consumer);
    }

    @Override
    public Iterator<Series> iterator() {
        return workbook.getSeriesList().iterator();
    }

    @Override
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }

}
