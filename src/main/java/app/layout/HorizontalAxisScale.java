package app.layout;

import java.util.ArrayList;

/**
 * The scale of a value axis whose scaling sets a logarithm base (Axis2.isHorizontal): major ticks
 * at whole powers of the base, from the power at or below the smallest positive value to the one at
 * or above the largest (fixed ends stay as given); a set major unit steps that many powers at once
 * (its logarithm, at least 1). Values of zero or less have no place on it and are left out.
 */
public final class HorizontalAxisScale extends AxisScale {

    public HorizontalAxisScale(Axis2 axis) {
        super(axis);
    }

    private double base() {
        double b = axis.getAxisFormat().value;
        return b > 1 ? b : 10.0;
    }

    @Override
    public DataCell[] buildLabels(DataCell[] cells) {
        double base = base(), logBase = Math.log(base);
        double lo = Double.POSITIVE_INFINITY, hi = Double.NEGATIVE_INFINITY;
        for (DataCell c : cells) {
            double v = c.getValue();
            if (v > 0) {
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
            }
        }
        if (lo > hi) {
            lo = 1.0;
            hi = base;
        }
        AxisBound fixedMin = axis.getAxisFormat().getBorderTop(), fixedMax = axis.getAxisFormat().getBorderBottom();
        int from = (int) Math.floor(Math.log(!fixedMin.auto && fixedMin.value > 0 ? fixedMin.value : lo) / logBase + 1e-9);
        int to = (int) Math.ceil(Math.log(!fixedMax.auto && fixedMax.value > 0 ? fixedMax.value : hi) / logBase - 1e-9);
        if (to <= from) {
            to = from + 1;
        }
        int step = 1;
        if (!axis.isAutoScale() && axis.getMinValue() > 1) {
            step = Math.max(1, (int) Math.round(Math.log(axis.getMinValue()) / logBase));
        }
        majorStep = step;
        ArrayList<DataCell> list = new ArrayList<>();
        for (int k = from, i = 0; k <= to; k += step, i++) {
            list.add(new FormattedNumberCell(i, Math.pow(base, k), axis.getTitleText(), axis.getTitleNode().getUnitValue()));
        }
        origin = Math.pow(base, from);
        return list.toArray(new DataCell[0]);
    }

    /** Minor ticks: the whole multiples 2, 3, ... of each power up to the next one (base 10: 20, 30, ... 90). */
    @Override
    public DataCell[] listTicks() {
        double base = base(), min = getMinimum(), max = getMaximum();
        ArrayList<DataCell> list = new ArrayList<>();
        for (double power = min; power < max; power *= base) {
            for (int m = 2; m < base; m++) {
                list.add(new NumberToken(list.size(), power * m));
            }
        }
        return list.toArray(new DataCell[0]);
    }
}
