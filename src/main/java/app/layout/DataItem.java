package app.layout;

import app.codec.GeometryUtil;
import app.codec.PointList;

import java.util.ArrayList;

/**
 * One trendline of a series (Series.items, c:trendline), fitted to the series' values by resolve. Its points sit
 * at the values' 1-based category positions, as TrendlineRenderer.computeValues reads them (through the categories
 * when these are numbers, which are then also the x the values are fitted against). Linear, exponential,
 * logarithmic and power trendlines fit by least squares (the last three on the logarithms, so they need positive
 * values where the curve takes one); a moving average's points are the series' own, which the renderer averages
 * over the period (key 7), and its fitted range holds those averages. No file gives a polynomial's order, so a
 * polynomial fits nothing. Properties: 5 the trendline's own name, 7 the moving-average period.
 */
public class DataItem implements Cloneable {
    /** The series the trendline belongs to (Series.copy re-points a copy at the new series). */
    public Series series;
    public PropertyMap properties = new PropertyMap();
    /** Counted in the axes' scales (FlowLayout). */
    public boolean active;
    /** Drawn (TrendlineRenderer). */
    public boolean enabled;
    /** 0 exponential, 1 linear, 2 logarithmic, 3 moving average, 4 polynomial, 5 power (TrendlineLabelLayout). */
    public int trendlineType;
    /** The line it is drawn with. */
    public LabelStyle labelStyle;
    /** The fitted range (registered on the value axis); resolve makes it. */
    public DataRange target;
    /** The fitted curve; resolve makes it. */
    public PointList points;

    public boolean isActive() { return active; }
    public boolean isEnabled() { return enabled; }
    public int getTrendlineType() { return trendlineType; }
    public LabelStyle getLabelStyle() { return labelStyle; }

    public PointList getPoints() {
        if (points == null) {
            resolve();
        }
        return points;
    }

    /** The range the trendline is fitted along: the series' categories (registered on the category axis). */
    public DataRange getSource() { return series.getCategoryRange(); }

    /** The categories the positions are read against (the ones the series' points are bound to). */
    public DataRange getCategoryData() { return series.resolveRange(); }

    public void resolve() {
        points = new PointList();
        DataCache fitted = new DataCache(2, false);
        target = new DataRange();
        target.block = fitted;
        DataCache values = series.getValueRange() == null ? null : series.getValueRange().getData();
        if (values == null) {
            return;
        }
        fitted.pointCount = values.pointCount;
        DataRange categories = getCategoryData();
        boolean numeric = categories != null && categories.hasNumericCategories();
        ArrayList<DataCell> cells = new ArrayList<>();
        for (DataCell cell : values) {
            if (!DataCell.isMissing(cell) && (!numeric || !DataCell.isMissing(categories.get(cell.index)))) {
                cells.add(cell);
            }
        }
        cells.sort((a, b) -> Integer.compare(a.index, b.index));
        int n = cells.size();
        double[] x = new double[n];
        double[] y = new double[n];
        for (int i = 0; i < n; i++) {
            x[i] = numeric ? categories.get(cells.get(i).index).getValue() : cells.get(i).index + 1;
            y[i] = cells.get(i).getValue();
        }
        if (trendlineType == 3) {
            Object period = properties.get(7);
            int p = period instanceof Integer ? (Integer) period : 0;
            double sum = 0;
            for (int i = 0; i < n; i++) {
                points.add(GeometryUtil.pack(cells.get(i).index + 1, (float) y[i]));
                sum += y[i] - (p > 0 && i >= p ? y[i - p] : 0);
                if (p > 0 && i + 1 >= p) {
                    fitted.add(fittedCell(cells.get(i), sum / p));
                }
            }
        } else if (trendlineType != 4) {
            boolean logX = trendlineType == 2 || trendlineType == 5;
            boolean logY = trendlineType == 0 || trendlineType == 5;
            double sx = 0, sy = 0, sxx = 0, sxy = 0;
            for (int i = 0; i < n; i++) {
                if (logX && !(x[i] > 0) || logY && !(y[i] > 0)) {
                    return;
                }
                x[i] = logX ? Math.log(x[i]) : x[i];
                double v = logY ? Math.log(y[i]) : y[i];
                sx += x[i];
                sy += v;
                sxx += x[i] * x[i];
                sxy += x[i] * v;
            }
            double d = n * sxx - sx * sx;
            if (n < 2 || d == 0) {
                return;
            }
            double slope = (n * sxy - sx * sy) / d;
            double intercept = (sy - slope * sx) / n;
            for (int i = 0; i < n; i++) {
                double f = intercept + slope * x[i];
                f = logY ? Math.exp(f) : f;
                points.add(GeometryUtil.pack(cells.get(i).index + 1, (float) f));
                fitted.add(fittedCell(cells.get(i), f));
            }
        }
        fitted.commit();
    }

    /** A fitted value at the index of the series' point, in its number format. */
    private static DataCell fittedCell(DataCell point, double value) {
        return new FormattedNumberCell(point.index, value, point instanceof FormattedNumberCell ? ((FormattedNumberCell) point).format : "General");
    }

    /** A copy with its own properties and line; it is fitted again for the series it is given. */
    public DataItem copy() {
        try {
            DataItem c = (DataItem) super.clone();
            c.properties = properties.copy();
            c.labelStyle = labelStyle == null ? null : labelStyle.duplicate();
            c.target = null;
            c.points = null;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
