package app.layout;

/**
 * The width spreads of TableColumnLayout over a table's working columns. A column's width is its rowSpan;
 * its stats.size is the low end a spread starts from, and its colSpan a percentage share (of 5000).
 */
public final class ColumnDistribution {
    private ColumnDistribution() {
    }

    /**
     * Percentage shares are rounded down; reduce is what their sum overshoots (positive) or falls short
     * of (negative) the target. The difference is settled a unit at a time on the shared columns with
     * the largest remainders, each at most once.
     */
    public static void adjustColumnWidths(ColumnSet columns, int[] remainders, int reduce) {
        while (reduce != 0) {
            int best = -1;
            for (int i = 0; i < columns.size(); i++) {
                CellMatcher column = columns.getColumn(i);
                if (remainders[i] > 0 && column.hasColSpan() && (reduce < 0 || column.rowSpan > column.stats.size)
                        && (best < 0 || remainders[i] > remainders[best])) {
                    best = i;
                }
            }
            if (best < 0) {
                return;
            }
            CellMatcher column = columns.getColumn(best);
            column.setRowSpan(column.rowSpan + (reduce < 0 ? 1 : -1));
            remainders[best] = 0;
            reduce += reduce < 0 ? 1 : -1;
        }
    }

    /**
     * Moves every column from its low end (stats.size) toward its width (rowSpan) by the same fraction:
     * (total - base) of range, where base is the sum of the low ends and range the sum of the gaps.
     * Shrinking (the table is narrower than the widths) stops at the widths; growing may pass them.
     * Rounding is carried along so the columns add up to total.
     */
    public static void spreadToTotal(ColumnSet columns, int range, int base, int total, boolean shrinking) {
        if (range <= 0) {
            return;
        }
        long share = Math.max(0, total - base);
        if (shrinking) {
            share = Math.min(share, range);
        }
        long gaps = 0;
        long given = 0;
        for (int i = 0; i < columns.size(); i++) {
            CellMatcher column = columns.getColumn(i);
            int low = column.stats.size;
            gaps += column.rowSpan - low;
            long upTo = gaps * share / range;
            column.setRowSpan(Math.max(0, low + (int) (upTo - given)));
            given = upTo;
        }
    }

    /**
     * Scales the columns with mask 0 from their sum to target (rowSpan * target / sum), carrying the
     * rounding so they add up to target.
     */
    public static void scaleColumns(ColumnSet columns, int target, int sum, int[] mask) {
        if (sum <= 0) {
            return;
        }
        long widths = 0;
        long given = 0;
        for (int i = 0; i < columns.size(); i++) {
            if (mask[i] != 0) {
                continue;
            }
            CellMatcher column = columns.getColumn(i);
            widths += column.rowSpan;
            long upTo = widths * target / sum;
            column.setRowSpan(Math.max(0, (int) (upTo - given)));
            given = upTo;
        }
    }

    /**
     * Takes excess back from the count columns wider than their low end (stats.size), in even parts
     * starting from the column at last and going down; a column gives no more than it has above its low
     * end, and what it can't give goes round again to the others.
     */
    public static void distributeRemainder(ColumnSet columns, int last, int count, int excess) {
        while (excess > 0 && count > 0) {
            int part = excess / count;
            int odd = excess % count;
            int givers = 0;
            for (int i = last; i >= 0 && excess > 0; i--) {
                CellMatcher column = columns.getColumn(i);
                int room = column.rowSpan - column.stats.size;
                if (room <= 0) {
                    continue;
                }
                int take = Math.min(room, part + (odd > 0 ? 1 : 0));
                if (odd > 0) {
                    odd--;
                }
                column.setRowSpan(column.rowSpan - take);
                excess -= take;
                if (room > take) {
                    givers++;
                }
            }
            count = givers;
        }
    }
}
