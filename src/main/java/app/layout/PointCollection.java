package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The per-point formats of a series, kept in point order. A point with no format of its own
 * (past the end, a negative index from a missed lookup, or an empty entry) gets the series-wide
 * point format.
 */
public final class PointCollection implements Iterable<ChartDataPoint> {
    public final Series series;
    private final ArrayList<ChartDataPoint> points = new ArrayList<>();

    public PointCollection(Series series) {
        this.series = series;
    }

    public void add(ChartDataPoint point) {
        points.add(point);
    }

    public ChartDataPoint get(int index) {
        ChartDataPoint point = index >= 0 && index < points.size() ? points.get(index) : null;
        return point != null ? point : series.getPointFormat();
    }

    public int size() {
        return points.size();
    }

    @Override
    public Iterator<ChartDataPoint> iterator() {
        return points.iterator();
    }
}
