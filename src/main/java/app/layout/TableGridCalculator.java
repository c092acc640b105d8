/*
 * Computes a table's column grid from its rows and writes it back onto the row and cell
 * properties. The constructor builds a TableGridBuilder for each row that has cells and reads the
 * starting column widths and the table's preferred width. buildGrid merges the rows' cell spans
 * into one ColumnSet through a GridBuilder, works out minimum and preferred values per column, and
 * fits percent and non-percent columns to the target width using the static resizing helpers.
 * applyGridToCells then writes the widths, spans and grid-before/after values onto the document
 * nodes. It reads columnGrid, which buildGrid assigns, so buildGrid has to run first.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.IndexSet;
import app.codec.MathUtil;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;
import java.util.ArrayList;

public final class TableGridCalculator {

    /**
     * One entry per table row that had at least one cell, in table order; buildGrid and
     * applyGridToCells pair these with table rows by skipping rows whose renderer holds no cells.
     */
    public ArrayList<TableGridBuilder> rows;
    /**
     * Starting column widths, cut off at the first non-positive entry by removeEmptyColumns; it
     * stays null when the source property or section props are missing.
     */
    public IndexSet columnWidths;
    /**
     * Set at the end of buildGrid; applyGridToCells reads every width from it.
     */
    public ColumnSet columnGrid;
    /**
     * Preferred table width from the constructor; it stays 0 when no preferred width is set, and
     * buildGrid then derives a target from percent cells instead.
     */
    public int tableWidth;
    public boolean hasSpanWidths;
    public boolean rightToLeft;
    /**
     * False when any row carries a grid-before count or width, or when the document's compatMode
     * is 30.
     */
    public boolean autoFit;
    /**
     * True when buildGrid marked the grid status 2 at any point before it was reset to 3.
     */
    public boolean gridRelaxed;

    /**
     * Only rows that produce at least one cell span are kept, so a table whose rows are all empty
     * fails here rather than in buildGrid.
     */
    public TableGridCalculator(TableNode table, boolean useGridColumns) {
        this.rightToLeft = table.getDocument().settings.direction.isRightToLeft();
        this.rows = new ArrayList<>();

        final RowList rowList = table.getRows();
        final ElementIterator rowIterator = new ElementIterator(rowList);
        while (rowIterator.hasNext()) {
            final ElementNode row = (ElementNode) rowIterator.next();
            final TableGridBuilder rowSpan = new TableGridBuilder(row, useGridColumns);
            if (rowSpan.cells.size() > 0) {
                BitmapUtils.append(this.rows, rowSpan);
            }
        }

        if (this.rows.size() == 0) {
            throw new LayoutException("No rows with cells, grid calculation abandoned.");
        }

        if (useGridColumns) {
            // With useGridColumns the widths come from the holder stored under property 5107;
            // otherwise they come from the section props' columnWidths.
            final ColumnGridHolder gridHolder = (ColumnGridHolder) table.getTableProperties().getProperty(5107);
            if (gridHolder != null) {
                this.columnWidths = gridHolder.widths;
            }
        } else {
            final SectionProps props = table.getTableProperties().getSectionProps();
            if (props != null) {
                // A gridState other than 5 means applyGridToCells has not yet stored a grid for
                // this table, since it sets gridState to 5 as its last step.
                if (props.gridState != 5) {
                    table.usesAlternateLayout();
                }
                this.columnWidths = props.columnWidths;
            }
        }

        // Cuts the widths off at the first zero or negative entry, so later code only sees a run
        // of positive widths.
        removeEmptyColumns(this.columnWidths);

        // Scans the table rows again, not this.rows, so rows without cells also count when
        // checking for grid-before settings.
        boolean hasStyledRows = false;
        final RowList rowList2 = table.getRows();
        final ElementIterator rowIterator2 = new ElementIterator(rowList2);
        while (rowIterator2.hasNext()) {
            final ElementNode row2 = (ElementNode) rowIterator2.next();
            if (row2.state.getGridBeforeWidth() != 0 || row2.state.getGridBefore() != 0) {
                hasStyledRows = true;
                break;
            }
        }

        this.autoFit = !hasStyledRows && table.getDocument().compatMode != 30;

        final LengthOrPercent preferredWidth = table.getFrame().format.getPreferredWidth();
        if (preferredWidth != null) {
            // Type 1 and type 3 values are taken as they are; type 2 is a percent that has to be
            // resolved against the container width.
            switch (preferredWidth.type) {
                case 1:
                    this.tableWidth = preferredWidth.value;
                    break;
                case 2: { // pct
                    boolean parentAutoWidth;
                    if (!table.isNested()) {
                        // A top-level table asks isParentAutoWidth; a nested table instead checks
                        // whether its enclosing table's section props carry widths, using the
                        // alternate widths when this table uses the alternate layout.
                        parentAutoWidth = isParentAutoWidth(table);
                    } else {
                        final TableNode table2 = (TableNode) table.getAncestor(5);
                        table2.usesAlternateLayout();
                        table.usesAlternateLayout();
                        final SectionProps props2 = table2.getTableProperties().getSectionProps();
                        if (table.usesAlternateLayout()) {
                            parentAutoWidth = SectionProps.hasAlternateWidth(props2);
                        } else {
                            parentAutoWidth = SectionProps.hasWidths(props2);
                        }
                    }
                    if (!parentAutoWidth) {
                        throw new LayoutException("Cannot determine container width for a table with table width in percents.");
                    }
                    // 5000 is treated as the whole width in this percent scale, so a container of
                    // 9000 with a value of 2500 gives 9000 * 2500 / 5000 = 4500, rounded by
                    // divideRounded.
                    this.tableWidth = MathUtil.divideRounded(PageWidth.getContainerWidth(table) * preferredWidth.value, 5000);
                    break;
                }
                case 3: {
                    this.tableWidth = preferredWidth.value;
                    break;
                }
                default:
                    throw new IllegalStateException("Unexpected preferred width type.");
            }
        }

        // The bound is checked for every width type, including one derived from a percent.
        if (this.tableWidth > 31680) {
            throw new LayoutException("Table width value is out of bounds.");
        }
    }

    /**
     * Returns false when the table's parent node has type 19. Otherwise it climbs through
     * container nodes while they are pass-through tables of type 5, and returns false only when
     * the node it reaches is a type-8 cell whose format reports floating.
     */
    public static boolean isParentAutoWidth(TableNode table) {
        DocumentNode start = table;
        if (table.getParentNode().getNodeType() != 19) {
            DocumentNode parent;
            do {
                parent = ((TableNode) start).getFrame().getContainer().getNode();
                start = parent;
            } while (parent != null && parent.getNodeType() == 5 && ((TableNode) parent).isPassThrough());
            ElementContext parentCell = null;
            if (parent != null && parent.getNodeType() == 8) {
                parentCell = (ElementContext) parent;
            }
            boolean floating = false;
            if (parentCell != null) {
                floating = parentCell.getFormat(1).isFloating();
            }
            return !floating;
        }
        return false;
    }

    /**
     * Keeps the widths before the first non-positive entry and clears everything from that entry
     * onward; for example [1440, 0, 720] becomes [1440]. Because count drops to i, the loop ends
     * right after the first removal. Null input is ignored.
     */
    public static void removeEmptyColumns(IndexSet widths) {
        if (widths == null) {
            return;
        }
        for (int i = 0; i < widths.count; ++i) {
            if (widths.get(i) <= 0) {
                final int remaining = widths.count - i;
                widths.checkRange(i, remaining);
                if (remaining != 0) {
                    widths.count -= remaining;
                    if (i < widths.count) {
                        BitArrays.copyArrayGeneric(widths.capacity, i + remaining, widths.capacity, i, widths.count - i);
                    }
                    BitArrays.clearIntRange(widths.capacity, widths.count, remaining);
                }
            }
        }
    }

    // Takes the excess off the columns that are above their minimum width; returns what could not be taken off.
    public static int distributeRemainder(ColumnSet grid, int endColumn, int columnCount, int remaining) {
        // Each pass splits remaining evenly, and the first remaining % columnCount columns take
        // one extra unit; for example 7 over 3 columns removes 3, 2 and 2. A column that would
        // fall below stats.size is clamped there, stops counting, and its shortfall is taken from
        // the next column instead.
        while (remaining > 0 && columnCount > 0) {
            int perColumn = remaining / columnCount;
            int adjust = remaining % columnCount;
            int newRemaining = 0;
            for (int i = 0; i <= endColumn; ++i) {
                final CellMatcher column = grid.getColumn(i);
                // Columns already at their minimum are skipped and do not consume the adjust
                // units.
                if (column.rowSpan != column.stats.size) {
                    int current = column.rowSpan;
                    int delta = adjust > 0 ? 1 : 0;
                    --adjust;
                    int target = current - perColumn - delta - newRemaining;
                    int minWidth = column.stats.size;
                    newRemaining = 0;
                    if (target <= minWidth) {
                        newRemaining = minWidth - target;
                        target = minWidth;
                        --columnCount;
                    }
                    column.setRowSpan(target);
                }
            }
            // Only the shortfall left by the last clamped column in the pass carries into the next
            // pass.
            remaining = newRemaining;
        }
        return remaining;
    }

    /**
     * Grows or shrinks every non-percent column from its minimum toward endWidth in proportion to
     * its slack above the minimum. With updateMin true, percent columns are included too.
     */
    public static void spreadToTotal(ColumnSet grid, int extra, int beginWidth, int endWidth, boolean updateMin) {
        spreadWidth(grid, 0, grid.size(), extra, beginWidth, endWidth, false, updateMin);
    }

    /**
     * Sets each column to stats.size plus extra * (width - minimum) / denominator. For example,
     * extra 600, denominator 1200, width 1000 and minimum 400 give 400 + 300 = 700. With adjustMin
     * the result goes into the minimum (stats) instead of rowSpan, and the rounding pass is
     * skipped.
     */
    public static void spreadWidth(ColumnSet grid, int startIndex, int count, int denominator, int beginWidth, int endWidth, boolean adjustMin, boolean allowFixed) {
        int extra = Math.max(0, endWidth - beginWidth);
        // A non-positive denominator would divide by zero, so each column is set back to its
        // minimum with no share.
        if (denominator <= 0) {
            extra = 0;
            denominator = 1;
        }
        final int[] errors = new int[count];
        int added = 0;

        for (int i = 0; i < count; ++i) {
            final CellMatcher column = grid.getColumn(startIndex + i);
            if (!column.hasColSpan() || allowFixed) {
                int width = column.rowSpan;
                int minWidth = column.stats.size;
                int share = extra * Math.max(0, width - minWidth);
                int increment = MathUtil.divideRounded(share, denominator);
                // These signs let adjustColumnWidths move single units so that the added shares
                // sum to exactly extra.
                errors[i] = MathUtil.roundingSign(share, denominator);

                final WidthSlot slot = column.stats;
                int newWidth = slot.size + increment;
                if (adjustMin) {
                    slot.setSize(newWidth);
                } else {
                    column.setRowSpan(newWidth);
                }
                added += increment;
            }
        }

        if (!adjustMin) {
            adjustColumnWidths(grid, errors, added - extra);
        }
    }

    /**
     * Rescales every unmasked non-percent column's rowSpan by totalWidth / sum and then fixes
     * rounding, so the scaled columns add up to totalWidth. mask must match the column count when
     * it is given.
     */
    public static void scaleColumns(ColumnSet grid, int totalWidth, int sum, int[] mask) {
        if (mask != null && mask.length != grid.size()) {
            throw new IllegalArgumentException("Parameter lengths do not match.");
        }
        int[] errors = new int[grid.size()];
        int computedTotal = 0;

        for (int i = 0; i < grid.size(); ++i) {
            boolean masked = mask != null && mask[i] != 0;
            if (!masked) {
                CellMatcher column = grid.getColumn(i);
                if (!column.hasColSpan()) {
                    int newWidth = MathUtil.divideRounded(column.rowSpan * totalWidth, sum);
                    errors[i] = MathUtil.roundingSign(column.rowSpan * totalWidth, sum);
                    column.setRowSpan(newWidth);
                    computedTotal += newWidth;
                }
            }
        }

        adjustColumnWidths(grid, errors, computedTotal - totalWidth);
    }

    // Corrects rounding by moving single units between columns until the total matches.
    public static void adjustColumnWidths(ColumnSet grid, int[] errors, int delta) {
        // A positive delta means the columns are too wide, so the pass takes one unit from each
        // column whose recorded sign is -1. For example, delta 2 with signs [-1, 0, -1, -1]
        // shrinks columns 0 and 2. If the columns run out first, delta is left partly uncorrected.
        int step = delta > 0 ? -1 : 1;
        for (int i = 0; i < errors.length && delta != 0; ++i) {
            if (errors[i] == step) {
                grid.getColumn(i).setRowSpan(grid.getColumn(i).rowSpan + step);
                delta += step;
            }
        }
    }

    /**
     * Assigns columnGrid and gridRelaxed, rewrites the rows' grid-after spans and widths, and
     * stores property 5110 on each table row that has cells. For a table that is not fixed-layout,
     * it also fits the columns to the target width.
     */
    public final void buildGrid(TableNode table) {
        final boolean documentMode = LayoutUtils.isDocumentMode(table);
        final GridBuilder builder = new GridBuilder(this.columnWidths, documentMode, this.rightToLeft);
        boolean firstRow = true;

        for (TableGridBuilder row : this.rows) {
            if (row.firstColumn.width.isPercent()) {
                throw new LayoutException("Grid before in pct is not supported.");
            }
            final int endIndex = row.firstColumn.width.value;
            // A grid-before span wider than the grid built so far is folded into the row's cells.
            // For example, with a grid of 2, a header span of 3 and a first cell span of 1, the
            // first cell gets span 2 and the overflow of 3 + 1 - 2 = 2 is added to the cell
            // returned for backward offset 1.
            if (row.firstColumn.span != 0) {
                if (builder.grid.size() == 0) {
                    final int currentSize = builder.grid.size();
                    builder.addSpan(0, row.firstColumn, false);
                } else {
                    final int currentSize2 = builder.grid.size();
                    final CellSpan headerSpan = row.firstColumn;
                    final int headerCount = headerSpan.span;
                    if (currentSize2 < headerCount) {
                        headerSpan.setSpan(0);
                        row.firstColumn.width = LengthOrPercent.DEFAULT;
                        if (row.cells.size() > 0) {
                            final CellSpan firstCell = row.cells.get(0);
                            final int firstCellSpan = firstCell.span;
                            firstCell.setSpan(builder.grid.size());
                            final int overflow = headerCount + firstCellSpan - builder.grid.size();
                            final CellSpan secondCell = (CellSpan) TextMathUtils.getElementAtBackwardOffset(row.cells, 1);
                            secondCell.setSpan(secondCell.span + overflow);
                        }
                    } else {
                        builder.insertSpan(0, headerSpan);
                        builder.splitColumns(0, row.firstColumn.span);
                    }
                }
            }

            int actualSpan = row.firstColumn.span;
            // gap is taken before this row's cells are added, so it counts the columns this row
            // reaches beyond the grid built by earlier rows.
            int gap = row.gridWidth - builder.grid.size();

            for (CellSpan cell : row.cells) {
                builder.addSpan(actualSpan, cell, true);
                actualSpan += cell.span;
            }

            // From the second row on, a row that adds more than one new column gets a placeholder
            // span over those columns with their measured width and a zero minimum. This happens
            // when the grid already covers columnWidths, or when the row's grid-after width is
            // auto and the grid is not strict.
            if (!firstRow && gap > 1) {
                final int start = builder.grid.size() - gap;
                int width = builder.measureWidth(start, gap);
                final boolean sameWidth = builder.columnWidths != null && builder.grid.size() >= builder.columnWidths.count;
                final boolean afterNotAuto = !row.lastColumn.width.isAuto();
                if (sameWidth || !(afterNotAuto || builder.strictGrid)) {
                    builder.addColumns(start + gap - builder.grid.size());
                    final CellSpan placeholder = new CellSpan(gap, LengthOrPercent.ofTwips(width), (byte) 0);
                    final WidthSlot slot = new WidthSlot();
                    placeholder.minWidth = slot;
                    slot.setSize(0);
                    builder.insertSpan(start, placeholder);
                }
            }

            // Since the constructor keeps only rows with cells, firstRow becomes false after the
            // first row of this.rows.
            firstRow = firstRow && row.cells.size() == 0;
            if (!firstRow) {
                int currentSize3 = builder.grid.size();
            }
        }

        ColumnSet columnGrid = builder.grid;
        final int finalSize = 0 + columnGrid.size();
        columnGrid.checkRange(0, finalSize);
        final int columnCount = finalSize - 0;

        int weighted = 0;
        for (int i = 0; i < columnCount; ++i) {
            weighted += columnGrid.getColumn(i).colSpan;
        }
        // When any column has a percent (colSpan) value, grid-after spans are not inserted as
        // spans; the grid is marked status 2 instead.
        final boolean hasWeights = weighted > 0;

        for (TableGridBuilder row : this.rows) {
            if (row.lastColumn.width.isPercent()) {
                throw new LayoutException("Grid after in pct is not supported.");
            }
            // Each row's grid-after span covers the columns between the row's own end and the full
            // grid width; a zero width is replaced by the measured width of those columns.
            row.lastColumn.setSpan(builder.grid.size() - row.gridWidth);
            if (row.lastColumn.span > 0) {
                if (row.lastColumn.width.value == 0) {
                    final int afterWidth = builder.measureWidth(row.gridWidth, row.lastColumn.span);
                    row.lastColumn.width = LengthOrPercent.ofTwips(afterWidth);
                }
                if (hasWeights) {
                    builder.grid.status = 2;
                } else {
                    builder.insertSpan(row.gridWidth, row.lastColumn);
                    final ColumnSet columnGridRef = builder.grid;
                    columnGridRef.getColumn(columnGridRef.size() - 1);
                }
            }
        }

        // Running sums of the column widths and percents, indexed by column start.
        final int[] sumPct = new int[builder.grid.size() + 1];
        final int[] sumWeight = new int[builder.grid.size() + 1];

        for (int i = 0; i < builder.grid.size(); ++i) {
            int pctSum = sumPct[i];
            int weightSum = sumWeight[i];
            CellMatcher column = builder.grid.getColumn(i);
            final ArrayList<CellSpan> spans = builder.spansByEnd.get(i);
            if (spans != null) {
                for (CellSpan span : spans) {
                    // Spans are grouped by their last column, so when column i is reached every
                    // earlier column in the span already has its final value and its prefix sum.
                    final int start = i - span.span + 1;
                    int width;
                    if (!span.width.isPercent()) {
                        if (span.width.isFixed()) {
                            width = span.width.value;
                        } else {
                            span.width.isAuto();
                            width = builder.measureWidth(start, span.span);
                            span.width = LengthOrPercent.ofTwips(width);
                        }
                        if (weightSum - sumWeight[start] > 0) {
                            builder.grid.status = 2;
                        }
                        // The column is raised so that the span's fixed or measured width minus
                        // the earlier columns' rowSpan fits. For example, a 3000 span over columns
                        // 0 and 1 with column 0 at 1000 makes column 1 at least 2000. A span that
                        // also covers percent columns marks the grid relaxed.
                        width -= pctSum - sumPct[start];
                        column.setRowSpan(Math.max(column.rowSpan, width));
                    } else {
                        span.width.isPercent();
                        width = span.width.value;
                        if (pctSum - sumPct[start] > 0) {
                            builder.grid.status = 2;
                        }
                        // Percent spans work the same way on colSpan: the earlier columns'
                        // percents are subtracted, and a span over non-percent widths marks the
                        // grid relaxed.
                        width -= weightSum - sumWeight[start];
                        column.setColSpan(Math.max(column.colSpan, width));
                    }
                }
            }

            sumPct[i + 1] = pctSum + column.rowSpan;
            sumWeight[i + 1] = weightSum + column.colSpan;
        }

        builder.applyRows(this.rows, false);

        // Every column gets a minimum of at least 1 before the cell minimums are applied.
        for (int i = 0; i < builder.grid.size(); ++i) {
            final WidthSlot slot2 = builder.grid.getColumn(i).stats;
            slot2.setSize(Math.max(slot2.size, 1));
        }

        // Single-column cells raise their column's minimum to the cell's minimum first, so the
        // spanning-cell pass below sees final single-column minimums.
        for (TableGridBuilder rowx : this.rows) {
            int startIndex = rowx.firstColumn.span;
            for (CellSpan cell : rowx.cells) {
                if (cell.span == 1) {
                    final CellMatcher column = builder.grid.getColumn(startIndex);
                    if (column.stats.size < cell.minWidth.size) {
                        column.stats.setSize(cell.minWidth.size);
                    }
                    column.matchType = 0;
                }
                startIndex += cell.span;
            }
        }

        for (TableGridBuilder rowx : this.rows) {
            int startIndex = rowx.firstColumn.span;
            for (CellSpan cell : rowx.cells) {
                if (cell.span > 1) {
                    final int defaultWidth = builder.getDefaultWidth();
                    int maxIndex = 0;
                    int weightedTotal = 0;
                    int totalWeight = 0;
                    int pctSumNeeded = 0;
                    int pctWidthNeeded = 0;
                    int totalWidth = 0;

                    for (int i = 0; i < cell.span; ++i) {
                        final CellMatcher column = builder.grid.getColumn(startIndex + i);
                        // For the columns under the span, the loop sums the minimums (at least the
                        // default width), the larger of minimum and rowSpan, the midpoint between
                        // them, and maxExtentLow. It also records the percent total and the
                        // largest minimum among columns whose rowSpan is 0.
                        int minWidth = Math.max(column.stats.size, defaultWidth);
                        pctSumNeeded += minWidth;
                        pctWidthNeeded += Math.max(minWidth, column.rowSpan);
                        int neededWidth = minWidth < column.rowSpan ? MathUtil.divideRounded(minWidth + column.rowSpan, 2) : minWidth;
                        totalWidth += neededWidth;
                        totalWeight += column.maxExtentLow();
                        if (column.hasColSpan()) {
                            weightedTotal += column.colSpan;
                        } else if (column.rowSpan == 0) {
                            maxIndex = Math.max(maxIndex, column.stats.size);
                        }
                    }

                    final int min = cell.minWidth.size;
                    // Only a spanning cell whose minimum exceeds the summed column minimums
                    // changes anything; a cell that already fits leaves the columns alone.
                    if (min > pctSumNeeded) {
                        if (weightedTotal > 5000) {
                            weightedTotal = 5000;
                        }

                        boolean preferWidth = maxIndex > 0 && maxIndex <= 2 && weightedTotal == 0;

                        // When the cell minimum fits within the columns' preferred widths, each
                        // column's minimum grows by its share of the slack. For example, minimums
                        // summing to 800, preferred summing to 2000 and a cell minimum of 1400
                        // give a column with minimum 400 and width 1000 the new minimum 400 + 600
                        // * 600 / 1200 = 700.
                        if (min <= pctWidthNeeded) {
                            spreadWidth(builder.grid, startIndex, cell.span, pctWidthNeeded - pctSumNeeded, pctSumNeeded, min, true, true);
                        } else if (preferWidth) {
                            if (totalWeight > 0) {
                                for (int i = 0; i < cell.span; ++i) {
                                    CellMatcher column = builder.grid.getColumn(startIndex + i);
                                    int addition = MathUtil.divideRounded(column.maxExtentLow() * cell.minWidth.size, totalWeight);
                                    WidthSlot slot = column.stats;
                                    slot.setSize(Math.max(slot.size, addition));
                                }
                            }
                        } else {
                            int accumulated = 0;
                            for (int i = 0; i < cell.span; ++i) {
                                CellMatcher column = builder.grid.getColumn(startIndex + i);
                                // A percent cell splits its minimum by each column's colSpan. Once
                                // the running percent reaches 5000, the column's share is cut to
                                // what is left below 5000 unless fillWidth is set.
                                if (cell.width.isPercent()) {
                                    int addition = column.colSpan;
                                    int next = accumulated + addition;
                                    if (next >= 5000) {
                                        addition = builder.fillWidth ? addition : 5000 - accumulated;
                                        next = 5000;
                                    }
                                    addition = MathUtil.divideRounded(addition * cell.minWidth.size, weightedTotal);
                                    WidthSlot slot = column.stats;
                                    slot.setSize(Math.max(slot.size, addition));
                                    accumulated = next;
                                } else {
                                    int addition;
                                    if (builder.fillWidth) {
                                        int minWidth = Math.max(column.stats.size, builder.getDefaultWidth());
                                        int adjustedWidth = Math.max(minWidth, column.rowSpan);
                                        addition = MathUtil.divideRounded(minWidth * (pctWidthNeeded - adjustedWidth) + cell.minWidth.size * adjustedWidth - adjustedWidth * (pctSumNeeded - minWidth), pctWidthNeeded);
                                    } else {
                                        // Without fillWidth, the cell minimum is split by each
                                        // column's midpoint between minimum and rowSpan, and the
                                        // grid is marked relaxed.
                                        builder.grid.status = 2;
                                        int neededWidth = Math.max(column.stats.size, builder.getDefaultWidth());
                                        if (neededWidth < column.rowSpan) {
                                            neededWidth = MathUtil.divideRounded(neededWidth + column.rowSpan, 2);
                                        }
                                        addition = MathUtil.divideRounded(neededWidth * cell.minWidth.size, totalWidth);
                                    }
                                    WidthSlot slot = column.stats;
                                    slot.setSize(Math.max(slot.size, addition));
                                }
                            }
                        }
                    }
                }
                startIndex += cell.span;
            }
        }

        final ColumnSet finalGrid = builder.grid;
        // total collects the summed colSpan of percent columns in its colSpan, and the summed
        // maxExtentLow of columns with a positive rowSpan in its rowSpan.
        CellMatcher total = new CellMatcher();
        for (int i = 0; i < finalGrid.columns.size(); ++i) {
            CellMatcher column3 = finalGrid.getColumn(i);
            if (column3.hasColSpan()) {
                total.setColSpan(total.colSpan + column3.colSpan);
            } else if (column3.rowSpan > 0) {
                total.setRowSpan(column3.maxExtentLow() + total.rowSpan);
            }
        }
        builder.total = total;

        // With fillWidth, the shortfall is measured against 5000 when any percent exists and
        // against tableWidth otherwise. A negative result, meaning an overfull grid, leaves the
        // columns unchanged.
        final int needed = !builder.fillWidth ? 0
                : (total.hasColSpan()
                ? 5000 - builder.total.colSpan
                : this.tableWidth - builder.total.rowSpan);
        if (needed > 0) {
            int weightSum = 0;
            for (int i = 0; i < builder.grid.size(); ++i) {
                CellMatcher column2 = builder.grid.getColumn(i);
                if (column2.hasNoSpan()) {
                    weightSum += column2.stats.size;
                }
            }
            // The shortfall goes only to columns with no span value, in proportion to their
            // minimums, and only when one of the two totals is not positive.
            if (weightSum != 0 && (builder.total.colSpan <= 0 || builder.total.rowSpan <= 0)) {
                for (int i = 0; i < builder.grid.size(); ++i) {
                    CellMatcher column2 = builder.grid.getColumn(i);
                    if (column2.hasNoSpan()) {
                        int addition = MathUtil.divideRounded(column2.stats.size * needed, weightSum);
                        if (builder.total.hasColSpan()) {
                            column2.setColSpan(addition);
                        } else {
                            column2.setRowSpan(addition);
                        }
                    }
                }
            }
        }

        builder.applyRows(this.rows, true);

        for (TableGridBuilder row2 : this.rows) {
            final int remaining = builder.grid.size() - row2.gridWidth;
            // After the second applyRows, each row's grid-after is recomputed from the columns
            // past the row's end; rows that reach the full width get span 0 and width 0.
            int sum = remaining > 0 ? builder.grid.collectPowerWeight(row2.gridWidth, remaining) : 0;
            row2.lastColumn.setSpan(Math.max(0, remaining));
            row2.lastColumn.width = LengthOrPercent.ofTwips(sum);
        }

        final RowList rowList = table.getRows();
        int rowIndex = 0;
        // Rows without rendered cells are skipped so table rows line up with this.rows. This
        // assumes a row renders cells exactly when its TableGridBuilder kept cells.
        for (TableGridBuilder row2 : this.rows) {
            ElementNode r;
            while (true) {
                r = rowList.get(rowIndex++);
                if (r.getRenderer().getCount() != 0) {
                    break;
                }
            }
            r.state.setProperty(5110, new StyleKey(row2.lastColumn.span, row2.lastColumn.width));
        }

        this.columnGrid = builder.grid;
        this.gridRelaxed = (this.columnGrid.status == 2);
        this.columnGrid.status = 3;

        // A fixed-layout table keeps the grid as built; only auto layout fits the columns to a
        // target width below.
        if (table.getFrame().format.isLayoutFixed()) {
            return;
        }

        int fixedTotal = 0;
        int percentTotal = 0;
        int fixedBoundary = 0;
        int percentMin = 0;
        int flexibleWidth = 0;

        for (int i = 0; i < this.columnGrid.size(); ++i) {
            CellMatcher column4 = this.columnGrid.getColumn(i);
            if (column4.maxExtentLow() > 31680) {
                throw new LayoutException("Calculated column width is out of bounds.");
            }
            // A column's rowSpan is never left below its minimum.
            if (column4.rowSpan < column4.stats.size) {
                column4.setRowSpan(column4.stats.size);
            }

            if (!column4.hasColSpan()) {
                percentMin += column4.stats.size;
                flexibleWidth += column4.rowSpan;
                percentTotal = 1;
            } else {
                // Percents add up left to right until they reach 5000. For example, 3000, 2500 and
                // 1000 become 3000 and 2000, and the third column is handled as a non-percent
                // column set to its minimum. fixedTotal ends as the index of the last column that
                // still holds a percent.
                int totalFixed = column4.colSpan + fixedBoundary;
                if (totalFixed <= 5000) {
                    fixedBoundary = totalFixed;
                    fixedTotal = i;
                } else if (fixedBoundary < 5000) {
                    column4.setColSpan(5000 - fixedBoundary);
                    fixedBoundary = 5000;
                    fixedTotal = i;
                } else {
                    column4.setRowSpan(column4.stats.size);
                    percentMin += column4.stats.size;
                    flexibleWidth += column4.rowSpan;
                }
            }
        }

        boolean hasPct = fixedBoundary > 0;
        // percentTotal is 1 when at least one column is handled as non-percent; such columns must
        // have some rowSpan, and the grid must hold at least one kind of width data.
        if (percentTotal != 0 && flexibleWidth == 0) {
            throw new LayoutException("Calculated grid width is 0.");
        }
        if (hasPct && percentTotal != 0) {
            this.hasSpanWidths = true;
        }
        if (!hasPct && percentTotal == 0) {
            throw new LayoutException("Something is wrong: no cell width data.");
        }

        int targetWidth = this.tableWidth;
        if (fixedBoundary > 0) {
            // With no table width, the target is the widest width implied by a percent cell,
            // minimum * 5000 / percent, capped by the container width. For example, a 1500 minimum
            // at 2500 gives 3000.
            if (targetWidth == 0) {
                int maxWidth = PageWidth.getContainerWidth(table);
                int widthByBoundary = 0;
                if (this.tableWidth == 0) {
                    for (TableGridBuilder row2 : this.rows) {
                        for (CellSpan cell : row2.cells) {
                            if (cell.width.isPercent()) {
                                int candidate = cell.minWidth.size * 5000 / cell.width.value;
                                if (candidate > widthByBoundary) {
                                    widthByBoundary = candidate;
                                }
                            }
                        }
                    }
                }
                targetWidth = Math.min(widthByBoundary, maxWidth);
            }

            ColumnSet columnGrid2 = this.columnGrid;
            boolean useBoundary = percentMin > 0;
            // When non-percent columns have minimums, percents are taken out of 5000; otherwise
            // they are scaled by their own sum so that they fill the whole target.
            int denominator = useBoundary ? 5000 : fixedBoundary;
            int remainingColumns = fixedTotal + 1;
            int[] errors = new int[remainingColumns];
            int added = percentMin;
            int remaining = 0;

            for (int i = 0; i <= fixedTotal; ++i) {
                CellMatcher column5 = columnGrid2.getColumn(i);
                if (column5.hasColSpan()) {
                    // A column whose share falls to or below its minimum is clamped there, leaves
                    // the rounding pass with a zero sign, and drops out of the columns that can
                    // still shrink.
                    int increment = MathUtil.divideRounded(column5.colSpan * targetWidth, denominator);
                    errors[i] = MathUtil.roundingSign(column5.colSpan * targetWidth, denominator);
                    int minWidth = column5.stats.size;
                    if (increment <= minWidth) {
                        remaining += minWidth - increment;
                        --remainingColumns;
                        increment = minWidth;
                        errors[i] = 0;
                    }
                    added += increment;
                    column5.setRowSpan(increment);
                } else {
                    --remainingColumns;
                }
            }

            final int delta = added - targetWidth;
            if (remaining > 0 || percentMin > 0) {
                // delta is the excess over the target, and distributeRemainder takes it off the
                // columns still above their minimum. A negative delta returns unchanged, so added
                // stays as computed.
                added -= delta - distributeRemainder(columnGrid2, fixedTotal, remainingColumns, delta);
            } else {
                adjustColumnWidths(columnGrid2, errors, delta);
            }
            // What is left of the target goes to the non-percent columns. For example, a target of
            // 9000 with one 2500 column and percentMin 1000 gives 4500 to the percent column and
            // leaves 4500.
            targetWidth -= added - percentMin;
        }

        if (percentTotal == 0) {
            return;
        }
        ColumnSet columnGrid2 = this.columnGrid;

        if (targetWidth == 0) {
            return;
        }
        if (flexibleWidth == targetWidth) {
            return;
        }
        // Non-percent columns that are too narrow are scaled up in proportion to their rowSpan.
        if (flexibleWidth < targetWidth) {
            scaleColumns(columnGrid2, targetWidth, flexibleWidth, null);
            return;
        }
        // Columns that are too wide shrink toward their minimums in proportion to their slack. For
        // example, percentMin 1000, a flexible sum of 3000 and a target of 2000 turn a column with
        // width 2000 and minimum 500 into 500 + 1000 * 1500 / 2000 = 1250.
        final int diff = flexibleWidth - percentMin;
        if (diff > 0) {
            spreadToTotal(columnGrid2, diff, percentMin, targetWidth, false);
        }
    }

    /**
     * Stores each cell's span under property 3999 on the cell's own properties.
     */
    public final void clearCellWidths() {
        for (TableGridBuilder row : this.rows) {
            for (CellSpan cell : row.cells) {
                cell.cell.properties.setProperty(3999, cell.span);
            }
        }
    }

    /**
     * Writes the computed grid onto the document. Grid-before and grid-after values are set from
     * the summed column widths and cleared when they come to zero, each cell gets its width, grid
     * span and, when its preferred width is auto, the span's width. Finally, the table widths are
     * stored and gridState is set to 5.
     */
    public final void applyGridToCells(TableNode table) {
        final RowList rowList = table.getRows();
        table.prepareRows();
        final Integer zero = 0;
        int rowIndex = 0;

        for (TableGridBuilder row : this.rows) {
            ElementNode rowNode;
            // Table rows whose renderer holds no cells are skipped, so each entry of this.rows
            // meets the next row with cells, as in buildGrid.
            while (true) {
                rowNode = rowList.get(rowIndex++);
                if (rowNode.getRenderer().getCount() != 0) {
                    break;
                }
            }

            final int startCell = row.firstColumn.span;
            final RowProperties props = rowNode.state;
            int startWidth = 0;
            if (startCell > 0) {
                startWidth = this.columnGrid.collectPowerWeight(0, startCell);
            }
            if (startWidth > 0) {
                props.setProperty(4250, startWidth);
                props.setProperty(5104, startCell);
            } else {
                // Grid-before values are only reset when they are already non-zero, so rows
                // without them gain no property.
                if (props.getGridBefore() != 0) {
                    props.setProperty(5104, zero);
                }
                if (props.getGridBeforeWidth() != 0) {
                    props.setProperty(4250, zero);
                }
            }

            final CellList cells = rowNode.getRenderer();
            int columnStart = row.firstColumn.span;
            int cellIndex = 0;
            for (CellSpan cell : row.cells) {
                // Cells are paired by position, so the row's renderer must list its cells in the
                // same order as the spans in row.cells.
                final CellNode cellNode = cells.get(cellIndex++);
                final int width = this.columnGrid.collectPowerWeight(columnStart, cell.span);
                cellNode.properties.setProperty(3010, width);
                cellNode.properties.setGridSpan(cell.span);
                if (cellNode.properties.getPreferredWidth().isAuto()) {
                    cellNode.properties.setProperty(3020, cell.width);
                }
                columnStart += cell.span;
            }

            final CellSpan after = row.lastColumn;
            final RowProperties afterProps = rowNode.state;
            int afterWidth = after.width.value;
            if (afterWidth > 0) {
                afterProps.setProperty(4260, afterWidth);
                // The grid-after count is at least 1 whenever a grid-after width is written.
                afterProps.setProperty(5105, Math.max(1, after.span));
            } else {
                if (afterProps.getGridAfter() != 0) {
                    afterProps.setProperty(5105, zero);
                }
                if (afterProps.getGridAfterWidth() != 0) {
                    afterProps.setProperty(4260, zero);
                }
            }
        }

        table.getTableProperties().setProperty(5103, this.columnGrid.toWidths());
        table.getTableProperties().getSectionProps().gridState = 5;
    }

    /**
     * A line counts as set when it exists and its kind is not 0.
     */
    public static boolean isWidthSet(BorderLine line) {
        return line != null && line.getKind() != 0;
    }

    public static boolean hasAnyWidth(RowProperties props) {
        return isWidthSet(props.getLeftBorder()) || isWidthSet(props.getRightBorder()) || isWidthSet(props.getInsideBorder());
    }
}
