/*
 * Walks a chain of table rows and records, for each row, a list of line segments: one per frame
 * item, plus dummy entries for top and bottom padding. Each content segment gets a height chosen
 * from the item's bounds, from a fixed height or from a default, with a lower limit. getSegment
 * later reads those lists. The constructor also sizes one LineSlot per line, using the longest row
 * from countLines. computeOffset reads margins and edge widths of the first row's boxes.
 */
package app.layout;

import app.util.BitmapUtils;
import java.util.ArrayList;

/// Builds the per-line segment lists for a chain of shapes.

public final class LineBoxBuilder
{
    public ChainWidget root;
    public int maxWidth;

    public int lineCount;

    /**
     * One slot for each line index up to the longest row's line count; filled by the constructor.
     */
    public LineSlot[] slots;

    /**
     * One LineInfo per row, in chain order; the index matches the baseIndex given to that row's
     * segments.
     */
    public ArrayList<LineInfo> lineSegments = new ArrayList<LineInfo>();
    public ArrayList<LineSegment> segments;
    /**
     * Font taken from the root's RenderSettings when the builder is made.
     */
    public LengthOrPercent context;

    public boolean hasOverflow;

    /** The grid columns whose widths the table layout fits, the table's own width spec, its preferred width and whether it stretches to fill. */
    public ColumnSlot[] columns;
    public WidthSpec widthSpec;
    public int preferredWidth;
    public boolean stretch;

    public LineBoxBuilder(ChainWidget root)
    {
        this.root = root;
        // Counted before the scan so the slot array can be sized at the end.
        int numLines = countLines(root);
        this.context = ((RenderSettings) root.settings).font;
        // When bold is set, heights come from each item's own measurements instead of its fixed
        // height.
        boolean isBold = ((RenderSettings) root.settings).bold;

        // Scan the chain of nodes and build the arrays.

        int baseIndex = 0;
        // Rows are read from the root's children as TableRowNode. Items are read from each row's
        // children as FrameItem, so other node types would fail the casts.
        for (TableRowNode node = (TableRowNode)this.root.firstChild; node != null; node = (TableRowNode)node.nextSibling)
        {
            LineInfo lineInfo = new LineInfo();
            BitmapUtils.append(this.lineSegments, lineInfo);

            // Content segments start after the top padding, so in a row with padding 2 the first
            // item sits at offset 2.
            int totalOffset = ((ThemeRef) node.settings).topPadding;

            // Add dummy info for top padding.
            if (totalOffset > 0)
            {
                // The top padding dummy sits at offset 0 with last argument -1. Content segments
                // use 0 and the bottom dummy uses 1.
                LineSegment p = new LineSegment((FrameItem)node.firstChild,
                    0, baseIndex, -1);
                BitmapUtils.append(lineInfo.segments, p);
            }

            // Items are read until the row's terminator item or the end of the row, and the
            // terminator gets no segment.
            for (FrameItem rc = (FrameItem)node.firstChild; rc != null && !rc.isTerminator(); rc = (FrameItem)rc.nextSibling)
            {
                LineSegment lpp = new LineSegment(rc,
                    totalOffset, baseIndex, 0);

                if (isBold)
                {
                    lpp.minHeight = Math.max(lpp.minHeight, rc.getMinHeight());
                    lpp.height = Math.max(lpp.height, rc.getBounds().height);
                }
                else if (((FrameSettings) rc.settings).fixedHeight.isSet())
                {
                    // A fixed height of zero or less is ignored, leaving the segment's own values.
                    int sz = ((FrameSettings) rc.settings).fixedHeight.value;
                    if (sz > 0)
                    {
                        lpp.minHeight = sz;
                        lpp.height = sz;
                    }
                }

                // Allow a minimum leading value.

                if (lpp.height == 0)
                {
                    // A zero height falls back to 1440 before the minimum is applied.
                    lpp.height = 1440;
                }

                // Minimum height is at least 20, and height is never below the minimum. For
                // example, minHeight 5 and height 0 become 20 and 1440.
                lpp.minHeight = Math.max(lpp.minHeight, 20);
                lpp.height = Math.max(lpp.height, lpp.minHeight);

                BitmapUtils.append(lineInfo.segments, lpp);

                // Each item advances the offset by its line count, so the next item starts below
                // it.
                totalOffset += ((FrameSettings) rc.settings).lineCount;
            }

            // Add dummy info for bottom padding.

            if (((ThemeRef) node.settings).bottomPadding > 0)
            {
                // The bottom dummy is placed at the offset after all items, with the item just
                // before the row's last child as its anchor.
                LineSegment p = new LineSegment((FrameItem)((FrameItem)node.lastChild).previousSibling,
                    totalOffset, baseIndex, 1);
                BitmapUtils.append(lineInfo.segments, p);
            }

            baseIndex++;
        }

        // Create a slot for each resulting line
        this.slots = new LineSlot[numLines];
        // Fills from the last index down to 0; when the line count is 0 the array stays empty.
        while (numLines > 0)
        {
            this.slots[numLines - 1] = new LineSlot();
            numLines--;
        }
    }

    /// Largest number of text lines of any shape in the chain.

    public static int countLines(ChainWidget type)
    {
        // The result is the largest, over all rows, of top padding plus bottom padding plus the
        // line counts of every item before the terminator.
        int count = 0;

        TableRowNode node = (TableRowNode)type.firstChild;
        while (node != null)
        {
            int lineCount = ((ThemeRef) node.settings).topPadding + ((ThemeRef) node.settings).bottomPadding;
            FrameItem rc = (FrameItem)node.firstChild;
            while (rc != null && !rc.isTerminator())
            {
                lineCount += ((FrameSettings) rc.settings).lineCount;
                rc = (FrameItem)rc.nextSibling;
            }
            count = Math.max(count, lineCount);
            node = (TableRowNode)node.nextSibling;
        }
        return count;
    }

    /**
     * A non-negative amount is a plain index into the row's segments. A negative amount walks
     * forward, adding each segment's span, and returns the segment reached when the running total
     * is exactly zero.
     */
    public final LineSegment getSegment(int lineIndex, int amount)
    {
        LineInfo lineInfo = this.lineSegments.get(lineIndex);
        LineSegment info;

        if (amount < 0)
        {
            // Example with spans 1, 1, 1 and amount -2: after two segments the total is 0, so the
            // third segment is returned. If the total jumps past zero, or the list ends first, the
            // result is null.
            for (int j = 0; j < lineInfo.segments.size(); j++)
            {
                info = lineInfo.segments.get(j);
                if (amount == 0)
                {
                    return info;
                }
                amount += info.span;
                if (amount > 0)
                {
                    break;
                }
            }
            return null;
        }
        // Out-of-range indexes throw from ArrayList.get.
        info = lineInfo.segments.get(amount);
        return info;
    }

    /// Top margin of the first box plus left margin of the closing box,
    /// each with half of its edge width.

    public final int computeOffset()
    {
        // Top part: the first item's top margin plus half of its edge width for side 1. Integer
        // division drops the remainder, so an edge of 31 adds 15.
        final int top = ((FrameSettings) ((FrameItem) ((TableRowNode) root.firstChild).firstChild).settings).topMargin
            + (MathUtil.getEdgeWidth((FrameItem) ((TableRowNode) root.firstChild).firstChild, 1) / 2);
        // Left part: the left margin of the item just before the first row's last child, plus half
        // of its side 2 edge width.
        final int left = ((FrameSettings) ((FrameItem) ((FrameItem) ((TableRowNode) root.firstChild).lastChild).previousSibling).settings).leftMargin
            + (MathUtil.getEdgeWidth((FrameItem) ((FrameItem) ((TableRowNode) root.firstChild).lastChild).previousSibling, 2) / 2);
        // Example: top margin 100 with edge 30 gives 115, and left margin 50 with edge 20 gives
        // 60, so the offset is 175.
        return top + left;
    }
}
