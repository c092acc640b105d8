package app.layout;

import app.codec.BitArrays;
import app.codec.MessageFormatter;
import java.util.Objects;

/**
 * Used to describe a range of text meant to be referenced in hyperlinks or cross references.
 */
public class BookmarkRange
{
    /**
     * The starting BookmarkStart element for the bookmarked range.
     */
    public BookmarkStart start;

    /**
     * The ending BookmarkEnd element for the bookmarked range.
     */
    public BookmarkEnd end;

    /**
     * Initializes a new instance of the BookmarkRange class.
     *
     * @param bookmarkStart The bookmark start element.
     */
    public BookmarkRange(BookmarkStart bookmarkStart)
    {
        // Only the start is required. The end may stay null until findEnd looks it up.
        Objects.requireNonNull(bookmarkStart, "bookmarkStart");

        this.start = bookmarkStart;
    }

    /**
     * Initializes a new instance of the BookmarkRange class.
     *
     * @param bookmarkStart The bookmark start element.
     * @param bookmarkEnd   The bookmark end element.
     */
    public BookmarkRange(BookmarkStart bookmarkStart, BookmarkEnd bookmarkEnd)
    {
        Objects.requireNonNull(bookmarkStart, "bookmarkStart");

        this.start = bookmarkStart;
        Objects.requireNonNull(bookmarkEnd, "bookmarkEnd");

        this.end = bookmarkEnd;
    }

    /**
     * The first column of the bookmark.
     *
     * @return column index
     */
    public int startOffset()
    {
        return start.getFirstColumn();
    }

    /**
     * The last column of the bookmark.
     *
     * @return column index
     */
    public int startLevel()
    {
        return start.getLastColumn();
    }

    /**
     * Returns the contents of the bookmarked range.
     *
     * @return The span between the start and the end bookmark.
     */
    public final ReaderContext getSpan()
    {
        // Throws when findEnd cannot find a matching end.
        return computeSpan(start, findEnd());
    }

    /**
     * Computes the span between a start and an end bookmark.
     *
     * @param startBookmark The start bookmark.
     * @param endBookmark   The end bookmark.
     * @return The span of the bookmarked range.
     */
    public static ReaderContext computeSpan(BookmarkStart startBookmark, BookmarkEnd endBookmark)
    {
        DocumentNode endBase = endBookmark;

        // Find the first node.
        NodeLocation startLocation = LabelUtil.locateTextTarget(startBookmark, true);

        // Find the last node.
        NodeLocation toLocation;
        // With no displacedByCustomXml (2), the end bookmark node itself, or an ancestor, becomes the end location
        // instead of a text target.
        if (endBookmark.displacedByXml != 2)
        {
            toLocation = LabelUtil.locateTextTarget(endBookmark, false);
        }
        else
        {
            if (endBookmark.getParentNode().getNodeType() == 8 && MathUtil.isStructuredTag(endBookmark.getParentNode().getParentNode())
                    || MathUtil.isStructuredTag(endBookmark.getParentNode()) || MathUtil.isTableNode(endBookmark.getParentNode())
                    || endBookmark.getPositionKind() == 4)
            {
                // Climb up while every node before this one in its parent is a marker other than the start bookmark.
                climb:
                while (true)
                {
                    // Climbing stops at the first level where the start bookmark or a non-marker
                    // node comes before endBase.
                    for (DocumentNode linker = endBase.getParentNode().firstChild; linker != endBase; linker = linker.nextSibling)
                    {
                        if (linker == startBookmark || !MathUtil.isMarker(linker))
                            break climb;
                    }

                    endBase = endBase.getParentNode();
                }
            }

            toLocation = new NodeLocation(endBase, false, null, null);
        }

        // A missing location on either side gives the shared empty context.
        if (startLocation == null || toLocation == null)
            return ReaderContext.EMPTY;

        ReaderContext span = new ReaderContext(startLocation.node, startLocation.atStart, toLocation.node, toLocation.atStart, startBookmark);

        // A counter for the nested start nodes found.
        int counter = 0;

        NodeIterator it = new NodeIterator(span);
        while (it.hasNext())
        {
            DocumentNode child = it.advance();

            boolean isEndBookmark;

            switch (child.getNodeType())
            {
                // Nested start nodes raise the counter, so only an end that matches no nested
                // start closes the span.
                case 22:
                    counter++;
                    isEndBookmark = false;
                    break;
                case 23:
                    isEndBookmark = true;
                    break;
                case 24:
                    // A field end counts only for a field without a separator (its separator closed it).
                    isEndBookmark = !((FieldEnd) child).hasSeparator;
                    break;
                default:
                    isEndBookmark = false;
                    break;
            }

            if (isEndBookmark)
            {
                if (counter == 0)
                {
                    // Scans backward from the start location (the walk FormField.findAnnotation makes). The
                    // first non-marker content node decides where the returned span begins.
                    Scanner analyzer = startLocation.atStart ? Scanner.before(startLocation.node) : Scanner.after(startLocation.node);

                    // Use the first qualifying node if it is a start node, otherwise the end node found.
                    DocumentNode untilNode;
                    while (true)
                    {
                        if (analyzer.moveNext(null, false, true, true, false, false))
                        {
                            untilNode = analyzer.node;

                            if (!MathUtil.isContentNode(untilNode) || MathUtil.isMarker(untilNode))
                                continue;

                            if (untilNode.getNodeType() == 22)
                                break;
                        }

                        // If the scan ends, or finds a non-start node, the end node just found is
                        // used.
                        untilNode = child;
                        break;
                    }

                    return new ReaderContext(untilNode, true, toLocation.node, toLocation.atStart, startBookmark);
                }

                // This end closes a nested start.
                --counter;
            }
        }

        // With no unmatched end, the span runs to the end location.
        return span;
    }

    /**
     * Finds the end bookmark.
     *
     * @return The BookmarkEnd element.
     */
    public BookmarkEnd findEnd()
    {
        // The result is cached after the first successful search.
        if (end == null)
        {
            // Get the possible root parent.
            DocumentNode root = this.start;
            if (root.getParentNode() == null)
            {
                // A detached start is searched from its owner document, an attached one from its
                // topmost ancestor.
                root = root.getOwnerDocument();
            }
            else
            {
                while (root.getParentNode() != null)
                    root = root.getParentNode();
            }

            String bookmarkName = this.start.name;
            Objects.requireNonNull(root, "node");

            // Find the BookmarkEnd element with the matched name.
            BookmarkEndFinder finder = new BookmarkEndFinder(bookmarkName, false);
            finder.start = this.start;
            root.acceptVisitor(finder);

            // Check that we found the EndBookmark
            if (finder.end != null)
                end = finder.end;
            else
                throw new IllegalStateException(MessageFormatter.format("Cannot find bookmark '{0}' in the document.", bookmarkName));
        }

        return end;
    }

    /**
     * Removes the start and end bookmark nodes.
     */
    public void remove()
    {
        // The end is found first, so a missing end throws before the start is removed.
        findEnd().remove();
        start.remove();
    }

    /**
     * Formats the range between the start and the end location.
     *
     * @param flag passed to the formatter
     * @return the formatted range, or an empty string when a location is missing
     */
    public final String rangeToString(boolean flag)
    {
        NodeLocation beginAddress = getLocation(true);
        NodeLocation endAddress = getLocation(false);
        // An empty string is returned when either side cannot be located.
        if (beginAddress == null || endAddress == null)
            return "";

        return RangeFormatter.format(beginAddress.node, beginAddress.atStart, endAddress.node, endAddress.atStart, flag);
    }

    /**
     * Computes either the start or end location of the bookmark.
     *
     * @param isStartAddress whether the location of the opening or closing bookmark node is wanted.
     * @return A location descriptor for the opening or closing bookmark node.
     */
    public final NodeLocation getLocation(boolean isStartAddress)
    {
        DocumentNode targetNode = (isStartAddress ? this.start : findEnd());

        // Column bookmarks resolve to table cells. Others resolve through locateTextTarget.
        if (start.isColumn())
        {
            start.isColumn();
            NodeLocation location = null;
            CellNode cell;
            if (isStartAddress)
            {
                ParentNode ancestor = start.getAncestorOfType(6);
                ElementNode par = ancestor instanceof ElementNode ? (ElementNode) ancestor : null;
                // The smaller column is below the cell count whenever either column is. Example:
                // columns 2 and 5 with 4 cells pick cell 2.
                if (par != null && (startOffset() < par.getRenderer().getCount() || startLevel() < par.getRenderer().getCount()))
                {
                    int last = startLevel();
                    int first = startOffset();
                    cell = par.getRenderer().get(last < first ? startLevel() : startOffset());
                }
                else
                {
                    cell = null;
                }
            }
            else
            {
                ParentNode ancestor = findEnd().getAncestorOfType(6);
                ElementNode par = ancestor instanceof ElementNode ? (ElementNode) ancestor : null;
                // Falls back to the following node, then to the last row of the start's table ancestor.
                if (par == null)
                {
                    DocumentNode following = findEnd().followingNode();
                    par = following instanceof ElementNode ? (ElementNode) following : null;
                    if (par == null)
                    {
                        ParentNode tableAncestor = start.getAncestorOfType(5);
                        TableNode tab = tableAncestor instanceof TableNode ? (TableNode) tableAncestor : null;
                        if (tab != null)
                            par = tab.getLastRow();
                    }
                }

                if (par != null && (startOffset() < par.getRenderer().getCount() || startLevel() < par.getRenderer().getCount()))
                {
                    // A last column at or past the cell count selects the row's last cell.
                    boolean useLastCell = par.getRenderer().getCount() <= startLevel();

                    if (useLastCell)
                        cell = par.getTailNode();
                    else
                        cell = par.getRenderer().get(startLevel());

                    // If this node and the sibling both belong to a cell then use the next row.
                    ParentNode siblingAncestor = start.getAncestorOfType(6);
                    ElementNode siblingPar = siblingAncestor instanceof ElementNode ? (ElementNode) siblingAncestor : null;
                    if (siblingPar != null && BitArrays.isSame(siblingPar, par) && BitArrays.isSame(findEnd(), cell))
                    {
                        // The next node must be an ElementNode, or the cast throws.
                        ElementNode nextPar = (ElementNode) par.getNextSibling();

                        if (useLastCell)
                            cell = nextPar.getTailNode();
                        else
                            cell = nextPar.getRenderer().get(startLevel());
                    }
                }
                else
                {
                    cell = null;
                }
            }

            // location is never assigned, so an unresolved cell yields null.
            return cell != null ? new NodeLocation(cell, true, null, null) : location;
        }

        return LabelUtil.locateTextTarget(targetNode, isStartAddress);
    }

    /**
     * Returns the span widened over neighbouring start and end markers.
     *
     * @return the widened span
     */
    public final ReaderContext getTrimmedSpan()
    {
        ReaderContext span = getSpan();

        DocumentNode nodeMin = span.startPos.node;
        // Widens backwards over adjacent non-column start bookmarks. A type 9 node must be a
        // BookmarkStart for these casts.
        if (nodeMin.getNodeType() == 9 && !((BookmarkStart) nodeMin).isColumn())
        {
            while (nodeMin.previousSibling != null && nodeMin.previousSibling.getNodeType() == 9 && !((BookmarkStart) nodeMin.previousSibling).isColumn())
                nodeMin = nodeMin.previousSibling;
        }

        DocumentNode nodeMax = span.endPos.node;
        if (nodeMax.getNodeType() == 10)
        {
            // Widens forwards over adjacent type 10 siblings.
            while (nodeMax.nextSibling != null && nodeMax.nextSibling.getNodeType() == 10)
                nodeMax = nodeMax.nextSibling;
        }

        // Each boundary counts as at-start only when it is a type 9 or type 10 node.
        span = new ReaderContext(nodeMin, nodeMin.getNodeType() == 9, nodeMax, nodeMax.getNodeType() == 10, (BookmarkStart) (BookmarkStart.class.isInstance(nodeMin) ? nodeMin : null));

        return span;
    }
}
