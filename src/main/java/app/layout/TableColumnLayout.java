/*
 * Computes final table column widths from two ColumnSets: columns holds each column's measured
 * stats, and workingColumns receives the widths that end up as the layout state's columnWidths.
 * The constructor derives the available width and any explicit table width from the table box's
 * settings. layoutColumns sums the minimum and maximum extents, treats each spanning column's
 * colSpan as a share out of 5000, and gives those columns part of a target width. It then picks a
 * distribution case by how much width is left. resolveCells, growCells and shrinkToMin preset
 * groups of working columns before ColumnDistribution spreads the rest.
 */
package app.layout;

import app.codec.MathUtil;

public final class TableColumnLayout {

    public int totalWidth;
    public ColumnSet columns;
    public ColumnSet workingColumns;
    public int targetWidth;
    public int availableWidth;
    public int adjustedWidth;
    public int tableWidth;
    public int fixedWidth;
    public int flexWidth;
    public int minWidthSum;
    public CellMatcher totalCell;
    public boolean overflowed;
    public boolean autoWidth;

    public TableColumnLayout(final ChainWidget tableBox, final ColumnSet columns) {
        this.columns = columns;

        // initialize
        workingColumns = ColumnSet.createWithCount(columns.size());

        final LayoutBox node = ((DocumentView) tableBox.view).startNode.getLayoutBox();

        final int width;

        // The base width is the node's fixed or relative width divided by 50, or the left margin
        // for any other mode; availableWidth adds the right margin to it.
        switch (node.getWidthMode()) {
        case 16:
            width = node.getFixedWidth() / 50;
            break;

        case 2048:
            width = node.getRelativeWidth() / 50;
            break;

        default:
            width = ((RenderSettings) tableBox.settings).leftMargin;
            break;
        }

        availableWidth = width + ((RenderSettings) tableBox.settings).rightMargin;

        LengthOrPercent tableMaxWidth = ((RenderSettings) tableBox.settings).font;

        // A tableWidth of 0 means no explicit width. A positive percentage scales availableWidth
        // plus fontSize/50 by value/5000: availableWidth 400 and fontSize 500 give base 410, and
        // value 2500 gives 205. Otherwise the raw value is used.
        if (tableMaxWidth.isAuto()) {
            tableWidth = 0;
        } else if (tableMaxWidth.isPercent() && tableMaxWidth.value > 0) {
            int fontSize = ((RenderSettings) tableBox.settings).fontSize / 50;

            int base = (availableWidth + fontSize);

            tableWidth = MathUtil.divide(base * tableMaxWidth.value, 5000);

        } else {
            tableWidth = ((RenderSettings) tableBox.settings).font.value;
        }

        // totalCell gathers table-wide totals: colSpan holds the summed span shares, stats the
        // summed column stats, and rowSpan the summed extents of row-spanning columns.
        totalCell = new CellMatcher();
        totalCell.stats.spacingBefore = 0; // column min width
        totalCell.stats.spacingAfter = 0;

        autoWidth = ((RenderSettings) tableBox.settings).bold;
    }

    /**
     * Each column with a row span but no column span gets its maxExtentHigh as width. Its size
     * becomes the same value, or its spacingBefore when keepRowSpan is false. Such columns are
     * flagged 0 and all others 1, for scaleColumns.
     */
    public final int[] resolveCells(boolean keepRowSpan) {

        final int[] colIncs = new int[workingColumns.size()];

        for (int i = 0; i < workingColumns.size(); i++) {
            CellMatcher working = workingColumns.getColumn(i);
            CellMatcher standard = columns.getColumn(i);

            if (!standard.hasColSpan() && standard.hasRowSpan()) {
                working.setRowSpan(standard.maxExtentHigh());
                working.stats.setSize(keepRowSpan ? standard.maxExtentHigh() : standard.stats.spacingBefore);
                colIncs[i] = 0;

            } else {
                colIncs[i] = 1;
            }
        }

        return colIncs;
    }

    /**
     * Each column-spanning working column's size is set to the width already assigned to it.
     */
    public final void growCells() {
        for (int i = 0; i < workingColumns.size(); i++) {
            CellMatcher cell = workingColumns.getColumn(i);
            if (cell.hasColSpan()) {
                cell.stats.setSize(cell.rowSpan);
            }
        }
    }

    /**
     * Each column with no span is reset to its source's spacingAfter width and spacingBefore size
     * and flagged 0; the rest are flagged 1.
     */
    public final int[] shrinkToMin() {
        int[] colIncs = new int[workingColumns.size()];
        for (int i = 0; i < workingColumns.size(); i++) {
            CellMatcher cell = workingColumns.getColumn(i);
            CellMatcher max = columns.getColumn(i);

            if (max.hasNoSpan()) {
                cell.setRowSpan(max.stats.spacingAfter);
                cell.stats.setSize(max.stats.spacingBefore);
                colIncs[i] = 0;
            } else
                colIncs[i] = 1;
        }
        return colIncs;
    }

    /**
     * The width left after the spanning columns take their share; adjustedWidth stays 0 when no
     * span shares exist.
     */
    public final int remainingWidth() {
        return totalWidth - adjustedWidth;
    }

	public static void layoutColumns(final ChainWidget tableBox, final ColumnSet columnSet) {
		TableColumnLayout tableLayout = new TableColumnLayout(tableBox, columnSet);

		int maxLayoutWidth = columnSet.maxWidth();
		int totalHigh = 0;
        int totalLow = 0;
        int minCellHigh = 0; // min extent
        int written = 0;

        // First pass. Columns without a colSpan add spacingAfter to totalHigh, spacingBefore to
        // totalLow, and a minimum extent to minCellHigh. Span shares are summed in written and
        // capped at 5000 by trimming the source column: written 4000 plus a share of 1500 trims
        // that share to 1000. Later spanning columns get 1, which is not counted.
        for (int i = 0; i < tableLayout.columns.size(); i++) {
            final CellMatcher col = tableLayout.columns.getColumn(i);
            if (!col.hasColSpan()) {
                totalHigh += col.stats.spacingAfter;
                totalLow += col.stats.spacingBefore;
                minCellHigh += col.hasNoSpan() ? col.stats.spacingAfter : col.maxExtentHigh();
            } else {

                if (5000 <= written) {
                    col.setColSpan(1);
                } else {
                    final int w = written + col.colSpan;

                    if (5000 < w) {
                        int v = 5000 - written;
                        col.setColSpan(v);
                        written += v;
                    } else {
                        written = w;
                    }
                }
            }
        }

        tableLayout.totalCell.setColSpan(written);

        // An automatic width must leave the non-spanning minimum room in the rest of the 5000:
        // minCellHigh 100 with written 3000 gives 100*5000/2000 = 250. If nothing is left,
        // availableWidth is used.
        if (tableLayout.totalCell.hasColSpan()) {
            if (tableLayout.tableWidth == 0) {
                int remainingX = 5000 - tableLayout.totalCell.colSpan;
                if (remainingX > 0)
                    maxLayoutWidth = Math.max(maxLayoutWidth, MathUtil.divide(minCellHigh * 5000, remainingX));
                else if (minCellHigh > 0)
                    maxLayoutWidth = tableLayout.availableWidth;

                tableLayout.totalWidth = Math.min(maxLayoutWidth, tableLayout.availableWidth);
            } else {
                tableLayout.totalWidth = tableLayout.tableWidth;
            }

            // adjustedWidth is the spanning share of totalWidth: 600*3000/5000 = 360, which leaves
            // a remainingWidth of 240.
            tableLayout.adjustedWidth = MathUtil.divide(tableLayout.totalWidth * tableLayout.totalCell.colSpan,
                    5000);

            tableLayout.targetWidth = tableLayout.totalWidth;

            // The spanning target drops by totalLow when the rest cannot hold the minimum widths.
            // It becomes adjustedWidth when the rest is at most totalHigh or totalHigh is
            // positive; otherwise it stays totalWidth.
            if (tableLayout.remainingWidth() <= totalLow) {
                tableLayout.targetWidth -= totalLow;
            } else if (tableLayout.remainingWidth() <= totalHigh) {
                tableLayout.targetWidth = tableLayout.adjustedWidth;
            } else if (totalHigh > 0)
                tableLayout.targetWidth = MathUtil.divide(tableLayout.totalWidth * tableLayout.totalCell.colSpan,
                        5000);
        }

        // colRem keeps each spanning column's remainder of its share, for adjustColumnWidths.
        final int[] colRem = new int[tableLayout.columns.size()];

        int spannedWidth = 0;
        int minWidth = 0;
        for (int i = 0; i < tableLayout.columns.size(); i++) {

            // Copy working to non-working

            final CellMatcher target = tableLayout.workingColumns.getColumn(i);
            final CellMatcher source = tableLayout.columns.getColumn(i);

            // Second pass: copies offset and colSpan into the working column and adds the source
            // stats to totalCell.
            target.stats.setSize(source.stats.offset);

            target.setColSpan(source.colSpan);

            tableLayout.totalCell.stats.spacingBefore += source.stats.spacingBefore; // base size
            tableLayout.totalCell.stats.offset += source.stats.offset;
            tableLayout.totalCell.stats.setSize(tableLayout.totalCell.stats.size + source.stats.size);

            // A spanning column gets targetWidth scaled by its share of the summed shares, for
            // example 300*1000/3000 = 100. If that is below its spacingBefore, the minimum is
            // used, its remainder is dropped, and the layout is marked overflowed.
            if (target.hasColSpan()) {

                // Share of the target width by column span, but at least the
                // column's minimum width; the remainder is kept for later.
                int twC = MathUtil.divide(tableLayout.targetWidth * target.colSpan,
                        tableLayout.totalCell.colSpan);

                colRem[i] = MathUtil.remainder(tableLayout.targetWidth * target.colSpan,
                        tableLayout.totalCell.colSpan);

                boolean hasWidth = twC >= source.stats.spacingBefore;

                target.setRowSpan(hasWidth ? twC : source.stats.spacingBefore);
                if (!hasWidth) {
                    colRem[i] = 0;
                    tableLayout.overflowed = true;
                }

                spannedWidth += target.rowSpan;
                minWidth += target.rowSpan;
            } else {

                // Base Size

                if (source.hasRowSpan()) {
                    // A row-spanning column takes its maxExtentHigh, which is added to
                    // totalCell.rowSpan; its spacingBefore counts toward flexWidth.
                    target.setRowSpan(source.maxExtentHigh());
                    tableLayout.totalCell.setRowSpan(
                            tableLayout.totalCell.rowSpan + source.maxExtentHigh());
                    tableLayout.flexWidth += source.stats.spacingBefore;
                } else {
                    // Any other column takes spacingBefore when span shares exist, or spacingAfter
                    // otherwise, and adds to minWidthSum and fixedWidth.
                    target.setRowSpan(
                            tableLayout.totalCell.hasColSpan() ? source.stats.spacingBefore
                                    : source.stats.spacingAfter);
                    tableLayout.minWidthSum += source.stats.spacingAfter;
                    tableLayout.fixedWidth += source.stats.spacingBefore;
                }

                minWidth += target.rowSpan;
            }
        }

        // Without overflow, the gap between the spanning widths and targetWidth is settled using
        // the kept remainders.
        if (!tableLayout.overflowed) {
            int totReduce = spannedWidth - tableLayout.targetWidth;
            ColumnDistribution.adjustColumnWidths(tableLayout.workingColumns, colRem, totReduce);
        }

        // Without span shares, an automatic width is the summed column widths, clipped to
        // availableWidth.
        if (!tableLayout.totalCell.hasColSpan()) {
            tableLayout.totalWidth = (tableLayout.tableWidth == 0) ? Math.min(minWidth, tableLayout.availableWidth)
                    : tableLayout.tableWidth;
        }

        // When totalWidth is no more than the summed minimum widths, every column drops to its
        // spacingBefore.
        if (tableLayout.totalWidth <= tableLayout.totalCell.stats.spacingBefore) {
            // all columns at their minimum width
            for (int i = 0; i < tableLayout.columns.size(); i++) {
                tableLayout.workingColumns.getColumn(i)
                        .setRowSpan(tableLayout.columns.getColumn(i).stats.spacingBefore);
            }

            // Only when the table is not autoWidth, totalWidth fits, and availableWidth is below
            // the minimum sum are sizes restored and spread toward availableWidth.
            boolean shrinkToFit = (!tableLayout.autoWidth && tableLayout.totalWidth <= tableLayout.availableWidth &&
                    tableLayout.availableWidth < tableLayout.totalCell.stats.spacingBefore);

            if (shrinkToFit) {
                for (int i = 0; i < tableLayout.workingColumns.size(); i++)
                    tableLayout.workingColumns.getColumn(i).stats.setSize(tableLayout.columns.getColumn(i).stats.size);

                ColumnDistribution.spreadToTotal(tableLayout.workingColumns, tableLayout.totalCell.stats.spacingBefore - tableLayout.totalCell.stats.size,
                        tableLayout.totalCell.stats.size, tableLayout.availableWidth, true);
            }
        } else {
            // Otherwise the remaining width picks a case, largest first. Room for minWidthSum plus
            // the row-span extents scales the columns. Room for fixedWidth plus extents, or for
            // fixed plus flex widths, spreads the rest over preset columns. Less room leaves
            // non-spanning columns at spacingBefore.
            if (tableLayout.fixedWidth + tableLayout.flexWidth != 0) {

                if (tableLayout.minWidthSum + tableLayout.totalCell.rowSpan < tableLayout.remainingWidth()) 
                {
                    // grow to fit table
                    // fit to target width

                    final int[] colInc = tableLayout.resolveCells(true);

                    if (tableLayout.minWidthSum > 0) {
                        final int[] inc = tableLayout.shrinkToMin();

                        // Row-span extents come out first, and the rest is scaled against
                        // minWidthSum with shrinkToMin's flags. With no minimum sum, the scaling
                        // uses the row-span total and resolveCells' flags.
                        final int left = tableLayout.remainingWidth() - tableLayout.totalCell.rowSpan;

                        ColumnDistribution.scaleColumns(tableLayout.workingColumns, left, tableLayout.minWidthSum, inc);

                    } else
                        ColumnDistribution.scaleColumns(tableLayout.workingColumns, tableLayout.remainingWidth(), tableLayout.totalCell.rowSpan, colInc);
                } else if (tableLayout.fixedWidth + tableLayout.totalCell.rowSpan < tableLayout.remainingWidth()) {

                    tableLayout.resolveCells(true);
                    tableLayout.growCells();
                    tableLayout.shrinkToMin();

                    ColumnDistribution.spreadToTotal(tableLayout.workingColumns, tableLayout.minWidthSum - tableLayout.fixedWidth,
                            tableLayout.fixedWidth + tableLayout.totalCell.rowSpan + tableLayout.adjustedWidth, tableLayout.totalWidth, false);
                } else if (tableLayout.fixedWidth + tableLayout.flexWidth < tableLayout.remainingWidth()) {
                    for (int i = 0; i < tableLayout.workingColumns.size(); i++) {
                        final CellMatcher target = tableLayout.workingColumns.getColumn(i);
                        final CellMatcher source = tableLayout.columns.getColumn(i);
                        if (source.hasNoSpan()) {
                            target.setRowSpan(source.stats.spacingBefore);
                            target.stats.setSize(source.stats.spacingBefore);
                        }
                    }

                    tableLayout.growCells();

                    tableLayout.resolveCells(false);

                    ColumnDistribution.spreadToTotal(tableLayout.workingColumns, tableLayout.totalCell.rowSpan - tableLayout.flexWidth,
                            tableLayout.fixedWidth + tableLayout.flexWidth + tableLayout.adjustedWidth, tableLayout.totalWidth, false);

                } else {
                    for (int i = 0; i < tableLayout.workingColumns.size(); i++) {
                        final CellMatcher target = tableLayout.workingColumns.getColumn(i);
                        final CellMatcher source = tableLayout.columns.getColumn(i);

                        if (!source.hasColSpan()) {
                            target.setRowSpan(source.stats.spacingBefore);
                        }
                    }
                }
            }

            // After overflow, columns that are not row-span-only and are wider than spacingBefore
            // are counted in disabled and sized to their minimum; the others are sized to their
            // width. The excess of the summed widths over totalWidth goes to distributeRemainder,
            // starting from the last column.
            if (tableLayout.overflowed) {
                // Number of columns wider than their minimum width
                int disabled = 0;
                int actualWidth = 0;

                for (int i = 0; i < tableLayout.workingColumns.size(); i++) {
                    final CellMatcher target = tableLayout.workingColumns.getColumn(i);
                    final CellMatcher source = tableLayout.columns.getColumn(i);

                    actualWidth += target.rowSpan;

                    boolean canAddWidth = !(source.hasRowSpan() && !source.hasColSpan());

                    if (target.rowSpan <= source.stats.spacingBefore) {
                        canAddWidth = false;
                    }

                    target.stats.setSize(source.stats.spacingBefore);

                    if (canAddWidth)
                        disabled++;
                    else
                        target.stats.setSize(target.rowSpan);
                }

                // limit to total width
                final int remainder = actualWidth - tableLayout.totalWidth;
                
                final int index0 = tableLayout.workingColumns.size() - 1;

                ColumnDistribution.distributeRemainder(tableLayout.workingColumns, index0, disabled, remainder);
            }
        }

        // The working widths become the box's column widths.
        tableBox.getLayoutState().columnWidths = tableLayout.workingColumns.toWidths();
    }
}
