package app.layout;

import app.codec.GeometryUtil;
import app.codec.IntRect;
import java.util.Objects;

/**
 * Layout metrics for a chain of boxes placed as a floating block.
 */
public final class FloatingBlockLayout extends Metrics
{
    /**
     * Returned by getLineHeightLimit. These are mutable statics, so changing one affects every
     * instance.
     */
    public static int maxLineHeight = GeometryUtil.toUnits(17.999);

    public static int minIndent = GeometryUtil.toUnits(0.5);

    public static int defaultSpacing = GeometryUtil.toUnits(0.75);

    public WrapOffsets offsets;

    public FloatingBlockLayout(ChainWidget widget, LayoutBox box, LayoutBox last)
    {
        // When last is null, the chain's end node becomes the last node.
        super(widget, ((RenderSettings) widget.settings).style, box, last == null ? ((TableRowNode) widget.content).endNode : last);
        initialize();
    }

    public static FloatingBlockLayout createFor(Part box)
    {
        // Only boxes with a negative z-order get a floating layout. Any other box yields null, and
        // callers must handle that.
        if (LayoutUtil.getZOrder(box) >= 0)
            return null;

        LayoutBox forBox = (LayoutBox) box;

        // The chain ends at the owner box content when the box's chain widget owns the section.
        // Otherwise it ends at the chain's own end node.
        boolean isLastInChain = ((ChainWidget) ((TableRowNode) forBox.owner).owner == forBox.getLayoutBox().content.getSection().owner);
        LayoutBox endBox = (LayoutBox) (isLastInChain ? forBox.getLayoutBox().content : ((TableRowNode) ((ChainWidget) ((TableRowNode) forBox.owner).owner).content).endNode);

        return new FloatingBlockLayout((ChainWidget) ((TableRowNode) forBox.owner).owner, forBox, endBox);
    }

    /**
     * Adds the cell's bottom space for multi-line content wrapped in a cell.
     */
    @Override
    public final int getBottomOffset()
    {
        // The base offset is kept unless the content is multi-line, is cell content with wrap mode
        // 2, and its owner is unlocked.
        int mainZ = super.getBottomOffset();
        boolean multiLine = !isSingleLine();
        boolean divCell = ((ChainWidget) widget).getFlags().isCellContent && style.hidden == 2;
        if (multiLine && divCell && !((ShapeGroupHelper) ((ChainWidget) widget).getOwner()).isLocked())
            return getCell().padding.bottom + ((ChartOwner) getCell().owner).chartProps.dataMax;

        return mainZ;
    }

    @Override
    public final boolean allowsOverlap()
    {
        // Overlap is refused only for single-line content with wrap mode 2.
        return !isSingleLine() || style.hidden != 2;
    }

    @Override
    public final int getTopOffset()
    {
        LayoutBox box = (LayoutBox) firstNode;
        // Only paged boxes in a split owner get a top offset. Every other box returns 0.
        if (box.isPaged() && box.owner.isSplit())
        {
            boolean isPage = isInCell();
            // The overlap is the high 32 bits of the page offset, and is zero inside a cell.
            int overlap = isPage ? 0 : (int) (firstNode.getLayoutBox().getPageOffset() >> 32);

            Part prevNode = firstNode;
            for (; ; )
            {
                prevNode = prevNode.getPrevious();
                if (prevNode == null)
                    return firstNode.getLayoutBox().getStart() + overlap;

                // only nodes on the main layer count
                if (LayoutUtil.getZOrder(prevNode) != 0)
                    continue;

                // The bottom of the nearest earlier main-layer node gives the top. With no such
                // node, the owner box start is used.
                return prevNode.getBottom() + overlap;
            }
        }
        return 0;
    }

    @Override
    public final void attachNodes()
    {
        // Walks from firstNode up to and including lastNode, or to the end of the siblings.
        for (ParagraphPart part = (ParagraphPart) firstNode; part != null; part = part.nextSibling())
        {
            part.attach(firstNode.getLayoutBox());
            LayoutBox box = (LayoutBox) part;
            box.paragraphProps = this;
            MathUtil.register(box);
            if (firstNode.isAttached())
                firstNode.getLayoutBox();

            if (!lastNode.isAttached())
                lastNode = ((TableRowNode) ((ChainWidget) widget).content).endNode;

            if (part == lastNode)
                break;
        }
        // Runs once, after every part has been registered.
        MathUtil.finish((LayoutBox) firstNode);
    }

    @Override
    public final Bounds expandBounds(Bounds bounds)
    {
        // Built lazily and cleared by reset, so the next call rebuilds it.
        if (this.offsets == null)
            this.offsets = new WrapOffsets(this, getWrapType());

        WrapOffsets wrap = this.offsets;
        int left = wrap.left;
        int right = wrap.right;
        int top = style.indent;
        // Example: width 100 with left 10 and right 5 gives 115, and x moves left by 10. Height
        // grows by distanceTop plus distanceBottom.
        int width = bounds.rect.width + left + right;
        IntRect rect = bounds.rect;
        return new Bounds(rect.x - left, rect.y - top, width, rect.height + top + style.shrinkToFit);
    }

    /**
     * Finds the last box of the chain that still fits below the given height and makes it the chain end.
     *
     * @param maxY available height
     * @return true when a box to end the chain was found
     */
    public final boolean fitsInLine(int maxY)
    {
        // A negative height is treated as 0, so only boxes of zero height can fit.
        int limit = Math.max(maxY, 0);

        LayoutBox item = (LayoutBox) firstNode;
        LayoutBox previous = null;
        int startY = 0;
        while (true)
        {
            if (item == null)
            {
                item = previous;
                break;
            }

            // Example: advances 10 and 10, third box height 10, limit 25. The third box starts at
            // 20 and ends at 30, so it overflows.
            if (item.getHeight() + startY > limit)
            {
                int mode = LabelUtil.computeFitMode(item, limit - startY, true);
                // For fit modes 5 and 6 the overflowing box is dropped and the previous one ends
                // the chain. If the first box is dropped, the result is false.
                if (mode == 5 || mode == 6)
                    item = previous;

                if (item != null)
                {
                    lastNode = item;

                    // the following part of the same paragraph gets its own wrap layout
                    ParagraphPart next = item.getProbe();
                    // The rest of the same paragraph gets its own layout. createFor may return
                    // null here.
                    if (next != null && next.getParagraphProps() == item.getParagraphProps())
                        next.paragraphProps = createFor(next);
                }
                break;
            }

            // When the loop reaches lastNode, or runs out of boxes, without overflowing, lastNode
            // is left unchanged.
            startY = startY + item.getAdvance();

            if (item == lastNode)
                break;

            LayoutBox following = item.getProbe();
            previous = item;
            item = following;
        }

        return item != null;
    }

    public final boolean needsBreakBefore(int bottom)
    {
        // No break for non-inline, non-floating, multi-column or wrap-mode-2 content.
        if (!firstNode.getFlags().isInline())
            return false;

        if (!isFloating())
            return false;

        int columns = ((ChartOwner) ((LayoutNode4) firstNode.findAncestor(2)).owner).chartProps.lineWidths.length;
        if (columns > 1)
            return false;

        if (style.hidden == 2)
            return false;

        int lineTop = getTopOffset();

        if (!isInCell())
        {
            TreeNode last = (LayoutBox) lastNode;
            boolean isChainEnd = (last == (LayoutBox) ((TableRowNode) ((ChainWidget) ((TableRowNode) last.owner).owner).content).endNode);
            if (isChainEnd)
            {
                Section page = (Section) getContainer();
                int columnHeight = lastNode.getBottom() - firstNode.getTopOffset();

                // The chain needs no break when its full height fits between the line top and the
                // available bottom.
                if (page.getAvailableBottom(false) - lineTop >= columnHeight)
                    return false;
            }
        }

        return bottom < lineTop;
    }

    @Override
    public final int clampLeft(int head, int gap)
    {
        isInCell();
        // The container must be a TableCell, or the cast throws.
        FrameNode row = ((TableCell) getContainer()).owner;
        ThemeRef theme = (ThemeRef) ((TableRowNode) ((LayoutBox) ((TableCell) getContainer()).getOwnerBox()).owner).settings;

        int cellMarginLeft = getContainer().getStart();

        // Example: size 1000, margin 50, gap 200, head 900. Since 1100 > 950, the result is
        // max(start, 750).
        if (theme.alignment == 1 && (head + gap) > (theme.size - cellMarginLeft))
            return Math.max(getContainer().getStart(), theme.size - cellMarginLeft - gap);

        return head;
    }

    public final boolean isLeftAligned()
    {
        return ((LayoutBox) firstNode).isFirstInChain();
    }

    public final boolean isSingleLine()
    {
        return ((ChainWidget) widget).getOwner().getLineMode() == 1;
    }

    /**
     * Keeps a line clear of the floating frames of the chain inside a table cell.
     */
    @Override
    public final int adjustX(int top, int lineHeight)
    {
        isInCell();
        boolean isRow = isInCell();
        // Outside a cell, top is returned unchanged.
        if (!isRow)
            return top;

        TableCell cell = (TableCell) getContainer();

        int cellMargins = cell.contentWidth - (MathUtil.getBorderWidth((FrameElement) cell.owner, 2) / 2);

        // Half the outer border, never negative.
        int xShift = Math.max(0, MathUtil.getBorderWidth((FrameElement) ((TableRowNode) ((ChainWidget) ((TableRowNode) ((LayoutBox) firstNode).owner).owner).outer).outer, 1) / 2);

        int maxXAdd = 0;
        FrameNode frame = ((LayoutBox) firstNode).owner;
        while (true)
        {
            TableRowNode floatBox = (TableRowNode) frame;
            if (floatBox == null)
                return Metrics.fitWithin(top, lineHeight + xShift + maxXAdd, cellMargins);

            FrameElement anchor = (FrameElement) ((FrameElement) floatBox.content).anchorFrame;

            int wrapEllipseYReduction = MathUtil.getBorderWidth(anchor, 2) / 2;

            int niceX = MathUtil.getLeft(anchor);
            // Tracks the largest amount by which any anchor's right edge (left + width + half
            // border) passes lineHeight. It stays at least 0.
            maxXAdd = Math.max(maxXAdd, (anchor.getWidth() + niceX + wrapEllipseYReduction) - lineHeight);

            // Ends when the frame chain runs out, then fits the result within the cell's inner
            // width minus half its border.
            frame = floatBox.next;
        }
    }

    public final boolean isTextWrapped()
    {
        boolean noWrap = getContainer().getFlags().noWrap;
        if (noWrap)
            return false;

        FrameNode owner = firstNode.getOwner();
        // Throws NullPointerException when firstNode has no owner.
        Objects.requireNonNull(owner);
        if (!(owner instanceof ContainerLayoutNode))
            return false;

        int columnsCount = ((ChartOwner) firstNode.findSection().getLayout()).chartProps.lineWidths.length;

        // In a multi-column section, text counts as wrapped only inside a cell.
        return !((columnsCount > 1) && !isInCell());
    }

    public final boolean hasPendingMark()
    {
        return ((LayoutBox3) firstNode.getLayoutBox()).findMark(firstNode) != null;
    }

    /**
     * Decides whether the chain moves down or ends earlier, and sets the break flag.
     *
     * @param value  height returned when nothing is adjusted
     * @param top    top of the area to fit
     * @param bottom bottom of the area to fit
     * @return height from the first to the end of the last box of the chain
     */
    public final int adjustPosition(int value, int top, int bottom)
    {
        // Inside a cell, or when not floating, the given value is returned as is.
        if (isInCell())
            return value;

        if (!isFloating())
            return value;

        Section page = (Section) getContainer();

        boolean fitInLine = isTextWrapped();
        boolean alignLeft = isLeftAligned() && (style.hidden != 2);
        int allowedY;
        // The page bottom is used only for left-aligned content that does not wrap. Otherwise the
        // available bottom is used.
        allowedY = (fitInLine || !alignLeft) ? page.getAvailableBottom(false) : page.getBottom();

        int offsetUp = allowedY - bottom;
        int offsetDown = allowedY - top;

        boolean moveToLine = false;

        LayoutBox box = (LayoutBox) firstNode;
        if (!box.getFlags().isInline())
        {
            ThemeRef theme = (ThemeRef) ((TableRowNode) box.owner).settings;

            int width = (theme.alignment == 2) ? 0 : theme.size;

            int sizeX = Math.max(box.getContentWidth(), width);

            boolean fits = offsetDown >= box.getHeight();
            boolean noSpaceOnPage = sizeX > offsetUp;
            boolean wrappedOrLast = isTextWrapped() || firstNode == lastNode;

            // A non-inline first box is moved alone when it fits below top but is wider than the
            // room below bottom.
            moveToLine = fits && noSpaceOnPage && wrappedOrLast;
        }

        if (moveToLine)
        {
            lastNode = firstNode;
        }
        else
        {
            boolean allow;

            if (fitInLine && offsetUp >= 0)
            {
                // May shorten the chain by moving lastNode. Without wrap mode 2 the chain is
                // allowed anyway.
                allow = fitsInLine(offsetUp);

                if (!allow)
                    allow = style.hidden != 2;
            }
            else
            {
                allow = offsetUp >= value;
            }

            needsBreak = !allow;
        }

        // The height is recomputed from lastNode, which the steps above may have changed, so value
        // only matters for the break decision.
        value = lastNode.getTopOffset();
        return lastNode.getHeight() + value - firstNode.getTopOffset();
    }

    @Override
    public final void checkBreak(Bounds box, boolean startPage)
    {
        if (isInCell())
            return;

        if (startPage)
        {
            isInCell();
            // At the start of a page, a non-empty floating box that begins the chain breaks when
            // it runs below the available area.
            if (!needsBreak && isFloating())
            {
                LayoutBox fb = (LayoutBox) firstNode;
                if (fb.isFirstInChain() && !LayoutBox.isEmptyBox(fb))
                {
                    Section page = (Section) getContainer();

                    // break when the box ends below the available area
                    needsBreak = box.getBottom() > page.getAvailableBottom(false);
                }
            }
        }

        int maxY = box.rect.y;

        isInCell();
        // A break already set is kept. needsBreakBefore is asked only when no break is pending.
        if (!needsBreak)
            needsBreak = needsBreakBefore(maxY);
    }

    @Override
    public final Bounds computeBounds()
    {
        TableRowNode endNode = (TableRowNode) ((LayoutBox) firstNode).owner;

        int maxWidth = MathUtil.getAvailableWidth(endNode);
        // The width comes from the frame info, limited to the available width.
        int width = MathUtil.computeWidth(((ChainWidget) endNode.owner).getFrameInfo(), 0, maxWidth);
        int x;

        if (isInCell())
        {
            x = computeCellX(width, 0);
        }
        else
        {
            int left = computeX(width, 0);
            isInCell();

            ChainWidget chain = (ChainWidget) widget;
            if (chain.helper == null)
                chain.helper = new WrapMetrics(this, getWrapType());

            WrapMetrics metrics = chain.helper;
            x = left + metrics.offsetX;

            // The floor is the negative indent, or 0 for italic settings.
            int bl = ((RenderSettings) chain.settings).italic ? 0 : -metrics.indent;

            int vary = width - metrics.widthReduction;

            int glyphFill = style.hidden;
            // Hidden mode 3 fits x within the cell. Modes 0 and 1 only keep x at or above the
            // floor.
            if (glyphFill == 3)
            {
                x = Metrics.fitWithin(x, vary, getCell().contentWidth);
            }
            else if (glyphFill == 1 || glyphFill == 0)
            {
                x = Math.max(x, bl);
            }
        }

        int shift = 0;
        if (!((ChainWidget) widget).getFlags().isInline())
        {
            RenderSettings settings = (RenderSettings) ((ChainWidget) widget).settings;
            if (!settings.italic)
            {
                shift = settings.fontSize;

                int kind = getWrapType();

                // The font size shift is halved for wrap type 2 and dropped for wrap type 3.
                if (kind == 2)
                    shift /= 2;
                else if (kind == 3)
                    shift = 0;
            }
        }
        int left = x + shift;

        int availableHeight = lastNode.getBottom() - firstNode.getTopOffset();

        // Cleared so adjustPosition below decides the break afresh.
        needsBreak = false;

        if (!isInCell())
        {
            int top;
            int bottom;
            if (isLeftAligned())
            {
                top = getTopOffset();

                CellStyle scale = style;
                if (scale.hidden == 2)
                {
                    int boxTop = scale.fillId;
                    if (hasPendingMark())
                        boxTop = Math.max(0, boxTop);

                    bottom = boxTop + top;
                }
                else
                {
                    bottom = top;
                }
            }
            else
            {
                top = ((Section) getContainer()).getContentTop(false);
                bottom = top;
            }

            availableHeight = adjustPosition(availableHeight, top, bottom);
        }

        int y;

        if (isLeftAligned())
        {
            y = computeY(availableHeight, 0);

            if (!isInCell() && ((ChainWidget) widget).getFlags().isInline() && style.hidden != 2)
                adjustPosition(availableHeight, getTopOffset(), y);
        }
        else if (getContainer().getPositionMode() == 1)
        {
            y = ((Section) getContainer()).getContentTop(false);
        }
        else
        {
            y = getContainer().getStart();
        }

        // Measured again because adjustPosition may have moved lastNode.
        int maxHeight1 = lastNode.getBottom() - firstNode.getTopOffset();

        Bounds bounds = new Bounds(left, y, width, maxHeight1);
        Bounds rc = expandBounds(bounds);

        // the adjusted bounds moved vertically: recompute the chain height
        if (!needsBreak)
        {
            int top = bounds.rect.y;
            int adjustedTop = rc.rect.y;
            if (top != adjustedTop)
            {
                // The moved top is passed as the bottom. The height is replaced only if it
                // changed.
                int newHeight = adjustPosition(maxHeight1, 0, adjustedTop);
                if (maxHeight1 != newHeight)
                {
                    IntRect rect = rc.rect;
                    rc = new Bounds(rect.x, rect.y, rect.width, newHeight);
                }
            }
        }

        return rc;
    }

    @Override
    public final int getLineHeightLimit()
    {
        return maxLineHeight;
    }

    @Override
    public final int getTypeId()
    {
        return 21595;
    }

    @Override
    public final void reset()
    {
        // Clearing offsets makes expandBounds rebuild them.
        super.reset();
        offsets = null;
    }

    // Stand-in: the anchoring part is not kept by this layout yet.
    public Part anchor;

    // Stand-in: the wrap settings are not kept by this layout yet.
    public AnchorSettings wrap;

    // Stand-in: the layout state is set up elsewhere.
    public void initialize() {
    }

    // Stand-in: shifting is not decided here yet.
    public boolean canShift() {
        return false;
    }

    // Stand-in: the x position in a cell is not computed here yet.
    public int computeCellX(int width, int offset) {
        return 0;
    }

    // Stand-in: the x position is not computed here yet.
    public int computeX(int width, int offset) {
        return 0;
    }

    // Stand-in: the y position is not computed here yet.
    public int computeY(int height, int offset) {
        return 0;
    }

    // Stand-in: fitting is not decided here yet.
    public boolean fitsWithin(int room) {
        return false;
    }

    // Stand-in: the position is not kept by this layout yet.
    public void setPosition(AnchorPosition position) {
    }

    // Stand-in: the wrap type is not kept by this layout yet.
    public int getWrapType() {
        return 0;
    }

    // Stand-in: the position is not kept by this layout yet.
    public boolean hasPosition() {
        return false;
    }

    // Stand-in: the z-order is not kept by this layout yet.
    public boolean isBehindText() {
        return false;
    }

    // Stand-in: floating state is not kept by this layout yet.
    public boolean isFloating() {
        return false;
    }

    // Stand-in: inline state is not kept by this layout yet.
    public boolean isInline() {
        return false;
    }

    // Stand-in: the block's bounds are not kept by this layout yet.
    public BlockPlacement getBounds(boolean flag) {
        return null;
    }

    // Stand-in: the position is not kept by this layout yet.
    public BlockPlacement getPosition() {
        return null;
    }

    // Stand-in: pinning is not decided here yet.
    public boolean isPinned(int position) {
        return false;
    }
}
