package app.layout;

import app.codec.IntMap;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The scale of a chart axis, as Axis2.getLayoutStrategy picks it: the points the series register on
 * the axis, and from them the major ticks (with their labels), the minor ticks, the minimum and
 * maximum, and the value at which the cross axis crosses. This base lays out a value axis; the
 * category scale (CategoryAxisScale) and the date scale (TimeAxisScale) replace buildLabels.
 * The ticks are built on first use and kept; FlowLayout may then align them across axes.
 */
public abstract class AxisScale {
    public final Axis2 axis;
    /** The registered points, sorted by value (computeRange searches them). */
    public DataCell[] points = new DataCell[0];
    /** The major ticks by index, built on first use. */
    public final IntMap<DataCell> ticks = new IntMap<>();
    /** The chart groups drawn against this axis. */
    public final ArrayList<AxisOptions> groups = new ArrayList<>();
    /** Date units: 1 days, 2 months, 3 years. */
    public int baseUnit = 1;
    public int majorUnit = 1;
    /** The distance between major ticks, in majorUnit on a date axis. */
    public double majorStep = 1.0;
    /** The value of the first slot, before a closing point is added. */
    public double origin;
    public DataCell[] minorTicks;
    public Level[] levels;
    public boolean built;
    // Stand-in: the scale's bar layout mode (PerspectiveChart shifts the bars for modes above 1 and frees the depth space in mode 2); no file gives it.
    public int getMode() { return 0; }

    /** One row of a multi-level category axis's labels (level 0 is next to the axis). */
    public static final class Level {
        public final DataCell[] items;
        /** Set by the layout when the level's labels are drawn turned on their side. */
        public boolean rotated;

        public Level(DataCell[] items) {
            this.items = items;
        }

        public boolean isRotated() {
            return rotated;
        }
    }

    public AxisScale(Axis2 axis) {
        this.axis = axis;
    }

    /** Adds a point in value order; the ticks are built again on next use. */
    public void addPoint(DataCell point) {
        int i = points.length;
        while (i > 0 && points[i - 1].getValue() > point.getValue()) {
            i--;
        }
        DataCell[] grown = new DataCell[points.length + 1];
        System.arraycopy(points, 0, grown, 0, i);
        grown[i] = point;
        System.arraycopy(points, i, grown, i + 1, points.length - i);
        points = grown;
        built = false;
        levels = null;
    }

    /**
     * Registers the first count cells of a data range. A cell the range lacks is left out, or on a
     * category scale stands as its 1-based position (gapCell). The error bars or trendline come
     * along with the range; they add no points here.
     */
    public void register(DataRange range, ErrorBarSet bars, int count) {
        for (int i = 0; i < count; i++) {
            DataCell cell = range == null ? null : range.getCell(i);
            if (cell == null) {
                cell = gapCell(i);
            }
            if (cell != null) {
                addPoint(cell);
            }
        }
    }

    /** The cell standing for a missing one at index i, or null to leave it out. */
    protected DataCell gapCell(int i) {
        return null;
    }

    /** Notes the chart group whose series use this axis. */
    public void bind(DataRange range, AxisOptions group) {
        if (!groups.contains(group)) {
            groups.add(group);
        }
    }

    /** True once a series has registered points. */
    public boolean isReady() {
        return points.length > 0;
    }

    public DataCell[] getPoints() {
        return points;
    }

    /** The number of categories (points). */
    public int count() {
        return points.length;
    }

    public final void build() {
        if (built) {
            return;
        }
        built = true;
        ticks.clear();
        DataCell[] labels = buildLabels(points);
        for (int i = 0; i < labels.length; i++) {
            ticks.put(i, labels[i], false);
        }
        minorTicks = listTicks();
    }

    public final DataCell[] getMajorTicks() {
        build();
        ArrayList<DataCell> list = new ArrayList<>();
        for (DataCell cell : ticks) {
            list.add(cell);
        }
        return list.toArray(new DataCell[0]);
    }

    public final DataCell[] getMinorTicks() {
        build();
        return minorTicks;
    }

    /**
     * The major ticks that carry a label: all but the unlabelled slots of a date axis and the
     * closing point, which are NumberTokens made invalid.
     */
    public final int getMajorCount() {
        int n = 0;
        for (DataCell cell : getMajorTicks()) {
            if (!(cell instanceof NumberToken) || ((NumberToken) cell).valid) {
                n++;
            }
        }
        return n;
    }

    /** The slots a label may take: one per major tick. */
    public final int getLabelCount() {
        return getMajorTicks().length;
    }

    /** The first major tick's value; 0 on an empty axis. */
    public final double getMinimum() {
        DataCell[] t = getMajorTicks();
        return t.length == 0 ? 0.0 : t[0].getValue();
    }

    /** The last major tick's value; 1 on an empty axis. */
    public final double getMaximum() {
        DataCell[] t = getMajorTicks();
        return t.length == 0 ? 1.0 : t[t.length - 1].getValue();
    }

    public final double getSpan() {
        return getMaximum() - getMinimum();
    }

    /**
     * Where the cross axis meets this one, as the cross axis's position says: 1 at the maximum,
     * 2 at the minimum, 3 at its crossesAt value, otherwise at zero; kept inside the scale.
     */
    public final double getCrossesAt() {
        Axis2 other = axis.getCrossAxis();
        double min = getMinimum(), max = getMaximum();
        switch (other.getAxisPosition()) {
            case 1:
                return max;
            case 2:
                return min;
            case 3:
                return Math.max(min, Math.min(max, other.getScaleFactor()));
            default:
                return Math.max(min, Math.min(max, 0.0));
        }
    }

    public boolean hasMultipleLevels() {
        return getLevels().length > 1;
    }

    /** The label levels of multi-level categories (DataRow points); one level otherwise. */
    public Level[] getLevels() {
        if (levels == null) {
            int depth = 1;
            for (DataCell p : points) {
                if (p instanceof DataRow) {
                    depth = Math.max(depth, ((DataRow) p).labels.size());
                }
            }
            levels = new Level[depth];
            for (int l = 0; l < depth; l++) {
                DataCell[] items = new DataCell[points.length];
                for (int i = 0; i < points.length; i++) {
                    items[i] = points[i] instanceof DataRow ? ((DataRow) points[i]).getItem(l) : points[i];
                }
                levels[l] = new Level(items);
            }
        }
        return levels;
    }

    /** A value moved onto the scale's grid; plain values stay as they are. */
    public double adjustValue(double value) {
        return value;
    }

    public final double snap(double value) {
        return adjustValue(value);
    }

    public double getOrigin() {
        build();
        return origin;
    }

    /**
     * The index of the point an axis ends at: the last valued point, or the first when reversed
     * (scaling orientation maxMin).
     */
    public int findAnchorIndex(DataCell[] cells) {
        if (axis.isSpanDefaultZero()) {
            for (int i = 0; i < cells.length; i++) {
                if (!Double.isNaN(cells[i].getValue())) {
                    return i;
                }
            }
            return 0;
        }
        for (int i = cells.length - 1; i >= 0; i--) {
            if (!Double.isNaN(cells[i].getValue())) {
                return i;
            }
        }
        return Math.max(0, cells.length - 1);
    }

    /**
     * The point closing a slot axis: one unit past the anchor (before it when reversed), at index
     * 0 on a reversed axis and after the last slot otherwise.
     */
    public NumberToken computeTicks(DataCell[] cells) {
        double direction = axis.isSpanDefaultZero() ? -1.0 : 1.0;
        return new NumberToken(axis.isSpanDefaultZero() ? 0 : cells.length,
                cells[findAnchorIndex(cells)].getValue() + direction, false);
    }

    /**
     * Keeps the first slot's value as the origin. Slots lie between ticks when the cross axis says
     * so (crossBetween 0): the closing point then goes before or after them, as its index says.
     */
    public DataCell[] finishLabels(DataCell[] labels) {
        if (labels.length == 0) {
            return labels;
        }
        origin = labels[0].getValue();
        if (axis.getCrossAxis().getTickMarkCount() != 0) {
            return labels;
        }
        NumberToken end = computeTicks(labels);
        DataCell[] all = new DataCell[labels.length + 1];
        int at = end.index == 0 ? 0 : labels.length;
        System.arraycopy(labels, 0, all, at == 0 ? 1 : 0, labels.length);
        all[at] = end;
        Arrays.sort(all);
        return all;
    }

    /** How many major intervals an automatic major unit aims at along a value axis. */
    protected int maxIntervals() {
        return 10;
    }

    /**
     * Value axis: the data's range, widened to zero when the data keep to one side of it and
     * their lowest value is under 5/6 of the highest; the major unit, unless set, is the first of
     * 1, 2, 5 times a power of ten giving at most maxIntervals() intervals; automatic ends are
     * rounded out to whole units. Fixed ends (scaling min/max) stay as given. Labels take the
     * axis's number format and display-unit divisor, as the date scale's do.
     */
    public DataCell[] buildLabels(DataCell[] cells) {
        double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
        for (DataCell c : cells) {
            double v = c.getValue();
            if (!Double.isNaN(v)) {
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        }
        if (lo > hi) {
            lo = 0.0;
            hi = 1.0;
        }
        AxisBound fixedMin = axis.getAxisFormat().getBorderTop(), fixedMax = axis.getAxisFormat().getBorderBottom();
        if (!fixedMin.auto) {
            lo = fixedMin.value;
        } else if (lo > 0 && lo < hi * 5.0 / 6.0) {
            lo = 0.0;
        }
        if (!fixedMax.auto) {
            hi = fixedMax.value;
        } else if (hi < 0 && hi > lo * 5.0 / 6.0) {
            hi = 0.0;
        }
        if (lo == hi) {
            if (lo > 0 && fixedMin.auto) {
                lo = 0.0;
            } else if (fixedMax.auto) {
                hi = lo + 1.0;
            } else {
                lo = hi - 1.0;
            }
        }
        majorStep = axis.isAutoScale() ? 0.0 : axis.getMinValue();
        if (!(majorStep > 0)) {
            majorStep = niceStep((hi - lo) / maxIntervals());
        }
        if (fixedMin.auto) {
            lo = Math.floor(lo / majorStep + 1e-9) * majorStep;
        }
        if (fixedMax.auto) {
            hi = Math.ceil(hi / majorStep - 1e-9) * majorStep;
        }
        int n = (int) Math.floor((hi - lo) / majorStep + 1e-9);
        ArrayList<DataCell> list = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            list.add(new FormattedNumberCell(i, round(lo + i * majorStep), axis.getTitleText(), axis.getTitleNode().getUnitValue()));
        }
        origin = lo;
        return list.toArray(new DataCell[0]);
    }

    /** Minor ticks: every minor unit (a fifth of the major step unless set) from the minimum up. */
    public DataCell[] listTicks() {
        double step = axis.isAutoMinimum() ? majorStep / 5.0 : axis.getMaxValue();
        double min = getMinimum(), max = getMaximum();
        ArrayList<DataCell> list = new ArrayList<>();
        if (step > 0) {
            int n = (int) Math.floor((max - min) / step + 1e-9);
            for (int i = 0; i <= n; i++) {
                list.add(new NumberToken(i, round(min + i * step)));
            }
        }
        return list.toArray(new DataCell[0]);
    }

    /** The first of 1, 2, 5 times a power of ten at or above raw: 0.13 gives 0.2, 37 gives 50. */
    private static double niceStep(double raw) {
        if (!(raw > 0)) {
            return 1.0;
        }
        double power = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / power;
        return (f <= 1 + 1e-9 ? 1 : f <= 2 + 1e-9 ? 2 : f <= 5 + 1e-9 ? 5 : 10) * power;
    }

    /** Drops the float noise of repeated additions (0.1 * 3 gives 0.3). */
    private static double round(double v) {
        double scaled = v * 1e10;
        return Double.isInfinite(scaled) ? v : Math.rint(scaled) / 1e10;
    }
}
