/*
 * Shrinks tables that are too wide. One limit is a hard cap of 31680 units. The other applies to
 * tables that need fitting, using a page- or cell-based width plus a one-millimetre tolerance.
 * Shrinking scales every cell of each row by one ratio and gives the rounding remainder to the
 * row's tail cell. Warnings go to the logger when one is set, and register prepares each table
 * only once.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.codec.MathUtil2;
import app.codec.MessageFormatter;
import app.codec.NodeSet;
import app.util.calc.TextMathUtils;

public final class TableWidthFitter {
    // 2.834645669291339 is one millimetre in points
    public static int tolerance = GeometryUtil.toUnits(2.834645669291339d);
    /**
     * Tables already prepared by register; registering a table that is already here returns false.
     */
    public NodeSet<TableNode> fittedTables = new NodeSet<>();
    public boolean ignoreFrameWidth;
    public boolean bit20Set;
    public boolean bit100Set;
    public DocumentLogger logger;

    /**
     * Flag bits: 0x800 sets ignoreFrameWidth, 0x20 sets bit20Set and 0x100 sets bit100Set. For
     * example, flags 0x820 set the first two.
     */
    public TableWidthFitter(int flags, DocumentLogger documentLogger) {
        this.ignoreFrameWidth = (flags & 0x800) != 0;
        this.bit20Set = (flags & 32) != 0;
        this.bit100Set = (flags & 256) != 0;
        this.logger = documentLogger;
    }

    /**
     * With no logger the warning is dropped.
     */
    public final void warn(String str) {
        if (this.logger != null) {
            TextMathUtils.submitNewRecord(65536, 17, str, this.logger);
        }
    }

    /** Reinterprets a stored value as a signed 16-bit number. */
    public static void normalizeSignedValue(CellProperties cellProperties, int i) {
        if (!cellProperties.has(i)) {
            return;
        }
        // Worked values: 65535 becomes -1, 70000 becomes 4464 and then stays 4464, and 32768
        // becomes -32768. A negative stored value keeps its sign under Java's %, so -5 stays -5.
        int intValue = ((Integer) cellProperties.get(i)).intValue() % 65536;
        cellProperties.set(i, intValue > 32767 ? -(65536 - intValue) : intValue);
    }

    /**
     * Removes attribute i only when it holds an Integer below zero; a missing or non-negative
     * value leaves the row untouched.
     */
    public static void removeNegativeAttribute(RowProperties props, int i) {
        Object obj = props.getAttribute(i);
        if (obj == null || ((Integer) obj).intValue() >= 0) {
            return;
        }
        MessageFormatter.format("Invalid value {0} of attribute {1} removed from a row.", obj, i);
        props.ensureLoaded();
        int index = props.indexOf(i);
        // indexOf may not find the attribute, so removal happens only for a valid position.
        if (index >= 0) {
            props.removeAt(index);
        }
    }

    public final void shrinkToWidth(TableNode tableNode, int i) {
        // The ratio is the target width over the current width, and only a ratio below 1 shrinks
        // anything. A zero current width gives an infinite or NaN ratio, which fails the test and
        // leaves the table as it is.
        double ratio = (double) i / tableNode.getTableWidth();
        if (ratio < 1.0d) {
            // A table with a locked width is left as it is, and no warning is logged.
            if (tableNode.isWidthLocked()) {
                return;
            }
            warn("Table width exceed maximum allowed, table was resized.");
            RowList rows = tableNode.getRows();
            ElementIterator rowIterator = new ElementIterator<>(rows);
            while (rowIterator.hasNext()) {
                ElementNode row = (ElementNode) rowIterator.next();
                int totalWidth = 0;
                CellList cells = row.getRenderer();
                ElementIterator cellIterator = new ElementIterator<>(cells);
                while (cellIterator.hasNext()) {
                    CellNode cell = (CellNode) cellIterator.next();
                    CellProperties properties = cell.properties;
                    // Each cell width is scaled and rounded separately. For example, a target of
                    // 31680 over cells of 20000 and 20000 gives a ratio of 0.792, and each cell
                    // becomes 15840.
                    properties.setWidth((int) MathUtil2.round(properties.getWidth() * ratio));
                    totalWidth += cell.properties.getWidth();
                }
                // totalWidth already includes the tail cell's scaled width, so this makes the row
                // sum exactly i. If rounding gave 31679 with a tail of 15839, the tail becomes
                // 15840. A result below zero is not applied.
                int lastWidth = (i - totalWidth) + row.getTailNode().properties.getWidth();
                if (lastWidth >= 0) {
                    row.getTailNode().properties.setWidth(lastWidth);
                }
            }
        }
    }

    /**
     * Fitting runs in two steps. First comes the hard cap, applied unless a containing frame is
     * wider than 31680 and ignoreFrameWidth is off. Then comes a fit to the available width when
     * the table's placement and width type call for one.
     */
    public final void fitTable(TableNode tableNode) {
        boolean needsFit;
        int tableWidth = tableNode.getTableWidth();
        ShapeContainer shapeContainer = (ShapeContainer) tableNode.getAncestor(2);
        // With no ancestor container, the frame width counts as 0, which never blocks the cap.
        int frameWidth = shapeContainer != null ? shapeContainer.properties.getTotalWidth() : 0;
        if ((this.ignoreFrameWidth || frameWidth <= 31680) && tableWidth > 31680) {
            shrinkToWidth(tableNode, 31680);
            // The width is read again so the second step works on the capped width.
            tableWidth = tableNode.getTableWidth();
        }
        // Tables with no rows and hidden tables are never fitted. Nested tables are checked before
        // the in-cell test, so a nested table is fitted on auto or percent width regardless of the
        // overflow setting.
        if (tableNode.getRows().getCount() == 0 || tableNode.isHidden()) {
            needsFit = false;
        } else if (tableNode.isNested()) {
            needsFit = tableNode.getWidthSpec().isAuto() || tableNode.getWidthSpec().isPercent();
        } else if (!tableNode.isInCell()) {
            needsFit = tableNode.getWidthSpec().isAuto();
        } else {
            needsFit = !tableNode.getDocument().settings.layoutOptions.allowOverflow();
        }
        if (needsFit) {
            // The target is the page-based width for tables in a cell or of width type 2.
            // Otherwise it is the table's own width, which on its own never triggers a shrink.
            int width = (tableNode.isInCell() || tableNode.getWidthSpec().type == 2) ? PageWidth.forTable(tableNode) : tableWidth;
            if (tableNode.getWidthSpec().isFixed() && tableNode.getWidthSpec().value >= width) {
                // A fixed width at least as large as the target swaps the target for the smaller
                // of the current width and 31680. That target only shrinks a table still above the
                // cap, which happens when the first step was skipped because of a wide frame.
                width = tableWidth < 31680 ? tableWidth : 31680;
            }
            // Overshoots up to the tolerance are accepted without shrinking.
            if (tableWidth > width + tolerance) {
                shrinkToWidth(tableNode, width);
            }
        }
    }

    public final boolean register(TableNode tableNode) {
        if (this.fittedTables.map.containsKey(tableNode)) {
            return false;
        }
        // Prepared before it is recorded; a table that is already present returns false without
        // being prepared again.
        tableNode.prepare();
        this.fittedTables.add(tableNode);
        return true;
    }
}
