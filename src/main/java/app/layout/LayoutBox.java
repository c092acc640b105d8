package app.layout;

import app.codec.Graphic;
import app.codec.Matrix2;

public class LayoutBox extends ParagraphPart {
    /**
     * Integer.MIN_VALUE marks a value not yet computed. resetCaches clears the sizes and
     * visibility, but not the spacings.
     */
    public int contentWidth = Integer.MIN_VALUE;
    public int contentHeight = Integer.MIN_VALUE;
    public int visibilityState = Integer.MIN_VALUE;
    public int startSpacing = Integer.MIN_VALUE;
    public int endSpacing = Integer.MIN_VALUE;
    public int endEdgeSize = Integer.MIN_VALUE;
    public int bottomSpacing = Integer.MIN_VALUE;
    public int startEdgeSize = Integer.MIN_VALUE;
    public int topSpacing = Integer.MIN_VALUE;
    /** The shape getShape builds once. */
    public Graphic cachedShape;
    /** Set while DrawingWriter2 carries a cell's flow on into the following cell of this box. */
    public boolean busy;
    /** The room the box keeps clear in the space it is given; its lines are fitted in what is left (LabelUtil). */
    public int inset;
    /** Set when the box's width is to be resolved against the room its parent leaves (computeResolvedSize). */
    public boolean needsResolve;
    /** The break this box still has to make, or null (DrawingWriter2.processNestedFrames cancels it when its cell is laid out again). */
    public PendingBreak pendingBreak;

    @Override
	public final int getWidth() {
        // A hidden box takes no width.
        if (isGone()) {
            return 0;
        }
        if (cachedSize == Integer.MIN_VALUE) {
            var base = ChildNode.computeOffset(this);
            cachedSize = getTopBound() + base;
        }
        // A vertically fixed box adds its inner spacing; any other box adds its spacing before.
        return cachedSize + (isVerticallyFixed() ? getInnerSpacing() : getSpacingBefore());
    }

    @Override
	public final boolean checkKeep() {
        return ((RenderSettings) ((ChainWidget) ((TableRowNode) frame).owner).settings).italic;
    }

    @Override
	public final FrameNode getPreviousFrame() {
        // At the end of the frame's own list, the sibling falls back to the chain owner's sibling.
        var previous = (TableRowNode) ((TableRowNode) frame).previousSibling;
        if (previous == null) {
            return ((ChainWidget) ((TableRowNode) frame).owner).previousSibling;
        }
        return previous;
    }

    @Override
	public final FrameNode getNextFrame() {
        var next = (TableRowNode) ((TableRowNode) frame).nextSibling;
        if (next == null) {
            return ((ChainWidget) ((TableRowNode) frame).owner).nextSibling;
        }
        return next;
    }

    @Override
	public final boolean canMergeWith(ParentPart other) {
        if (!super.canMergeWith(other)) {
            return false;
        }
        // A parent of kind 16 never merges.
        if (getParent().getKind() == 16) {
            return false;
        }
        // Look for the frame of node type 32; its math settings decide.
        FrameNode current;
        for (current = frame; current != null && 32 != current.getNodeType(); current = ((ParentFrameNode) current).firstChild) {
        }
        return ((LayoutFrame) current).math.isDisplay();
    }

    /** The row's attributes, from its frame, as updateVisibility reads its hidden flag (LabelUtil.computeFitMode). */
    public RowAttributes getStyle() {
        return ((TableRowNode) frame).getAttributes();
    }

    public final void updateVisibility() {
        // State 1 means hidden and -1 means shown; it can only be 1 when the box differs from the
        // next.
        visibilityState = differsFromNext()
                && (((TableRowNode) frame).getAttributes().isHidden() || !isVisibleFrame()) ? 1 : -1;
        if (!differsFromNext()) {
            return;
        }
        Part part = firstChild;
        while (true) {
            var cell = (TableCell) part;
            if (cell == null) {
                return;
            }
            // Only cells that also differ from the next have the hidden flag pushed to their
            // layout request.
            if (cell.differsFromNext()) {
                Part content = cell.content;
                var frameable = (Frameable) (Frameable.class.isInstance(content) ? content : null);
                if (frameable != null) {
                    var inner = (Span2) frameable.content;
                    var request = (LayoutRequest) (LayoutRequest.class.isInstance(inner) ? inner : null);
                    if (request != null) {
                        request.getNodeType();
                        request.setHidden(visibilityState > 0);
                    }
                }
            }
            part = cell.getNextPart();
        }
    }

    /**
     * Visible when the own layout request is not blank. Otherwise it is visible when some cell
     * before a boundary holds a non-empty, uncollapsed frameable or a visible nested box.
     */
    public final boolean isVisibleFrame() {
        Part outer = ((TableCell) content).content;
        var frameable = (Frameable) (!Frameable.class.isInstance(outer) ? null : outer);
        LayoutRequest request;
        if (frameable != null) {
            var inner = (Span2) frameable.content;
            request = (LayoutRequest) (!LayoutRequest.class.isInstance(inner) ? null : inner);
            if (request != null && request.getNodeType() != 21586) {
                request.getNodeType();
            }
        } else {
            request = null;
        }
        if (request != null && !request.isBlank()) {
            return true;
        }
        Part part = firstChild;
        while (true) {
            var cell = (TableCell) part;
            if (cell == null || cell.isBoundary()) {
                return false;
            }
            ParentPart target;
            // Cells of type 2 or 3 are checked through their resolved target rather than directly.
            if (((FrameItem) cell.frame).getType() != 3 && ((FrameItem) cell.frame).getType() != 2) {
                target = cell;
            } else {
                target = LabelUtil.resolveTarget(cell, false);
            }
            if (target != null) {
                for (Part child = target.firstChild; child != null; child = child.getNextPart()) {
                    var childFrameable = (Frameable) (Frameable.class.isInstance(child) ? child : null);
                    var childBox = (LayoutBox) (LayoutBox.class.isInstance(child) ? child : null);
                    if (childFrameable != null && !((LayoutFrame) childFrameable.frame).isEmpty() && !childFrameable.isCollapsed()
                            || childBox != null && childBox.isVisibleFrame()) {
                        return true;
                    }
                }
            }
            part = cell.getNextPart();
        }
    }

    public final boolean isChainHead() {
        // Holds only for the last child, outside its table's first row, of a measure-eligible
        // chain without an auto break.
        return isLastChild() && !((TableRowNode) frame).isFirstSegment()
                && ((ChainWidget) ((TableRowNode) frame).owner).isMeasureEligible()
                && !((TableRowNode) frame).hasAutoBreak();
    }

    public final boolean isFirstInChain() {
        return this == (LayoutBox) ((TableRowNode) ((ChainWidget) ((TableRowNode) frame).owner).firstChild).startNode;
    }

    public final boolean isVerticallyFixed() {
        // The first child and sentinel frames use the start-side spacings.
        return isFirstChild() || frame.isSentinel();
    }

    // Caches the edge spacings of the chain; bottomSpacing tells whether they are computed.
    public final void computeChainOffsets() {
        if (Integer.MIN_VALUE == bottomSpacing) {
            endEdgeSize = 0;
            bottomSpacing = 0;
            startEdgeSize = 0;
            topSpacing = 0;
            int baseline = ((ThemeRef) ((TableRowNode) frame).settings).getSettings().slots[0].measure();
            int fallbackBaseline = ((ThemeRef) ((TableRowNode) frame).settings).getSettings().slots[4].measure();
            FrameNode child = ((TableRowNode) frame).firstChild;
            boolean typed;
            while (true) {
                var node = (FrameItem) child;
                if (node == null || node.isTerminator()) {
                    typed = false;
                    break;
                }
                // typed is true when any child before the sentinel has a non-zero type.
                if (node.getType() != 0) {
                    typed = true;
                    break;
                }
                child = node.nextSibling;
            }
            var current = (FrameItem) ((TableRowNode) frame).firstChild;
            int edgeSpacingLeft = 0;
            int edgeSpacingRight = 0;
            for (; current != null && !current.isTerminator(); current = (FrameItem) current.nextSibling) {
                BorderValue slot = ((FrameSettings) current.settings).getTableSettings().slots[0];
                int spacingLeft;
                int spacingRight;
                // A missing or bordered slot uses theme slots 0 and 4 in place of the measured
                // edge spacing.
                if (slot != null && !slot.hasBorder) {
                    spacingLeft = ChildNode.getEdgeSpacing(current, 0);
                    // A typed box raises the right spacing to at least the fallback.
                    spacingRight = typed ? Math.max(spacingLeft, fallbackBaseline) : spacingLeft;
                } else {
                    spacingLeft = baseline;
                    spacingRight = fallbackBaseline;
                }
                edgeSpacingLeft = Math.max(edgeSpacingLeft, ((FrameSettings) current.settings).bottomMargin + spacingLeft);
                edgeSpacingRight = Math.max(edgeSpacingRight, ((FrameSettings) current.settings).bottomMargin + spacingRight);
                topSpacing = Math.max(topSpacing, spacingLeft);
                bottomSpacing = Math.max(bottomSpacing, spacingRight);
            }
            // Edge sizes are the margin excess over the spacing. With margin 3 and spacing 5, edge
            // 8 minus 5 gives startEdgeSize 3.
            startEdgeSize = Math.max(0, edgeSpacingLeft - topSpacing);
            endEdgeSize = Math.max(0, edgeSpacingRight - bottomSpacing);
        }
    }

    /** The sizes are computed (getWidth, getHeight), so a set size is not kept, as in Span2. */
    @Override
    public final void setWidth(int width) {
    }

    @Override
    public final void setHeight(int height) {
    }

    @Override
	public final int getHeight() {
        if (isGone()) {
            return 0;
        }
        var base = ChildNode.computeOffset(this);
        return getTopBound() + base + getInnerSpacing();
    }

    public final int getTopBound() {
        // startSpacing and endSpacing are computed once from theme slots 3 and 4.
        if (startSpacing == Integer.MIN_VALUE) {
            startSpacing = 0;
            endSpacing = 0;
            int baseline = ((ThemeRef) ((TableRowNode) frame).settings).getSettings().slots[3].measure();
            int fallbackBaseline = ((ThemeRef) ((TableRowNode) frame).settings).getSettings().slots[4].measure();
            FrameNode child = ((TableRowNode) frame).firstChild;
            while (true) {
                var node = (FrameItem) child;
                if (node == null || node.isTerminator()) {
                    break;
                }
                BorderValue slot = ((FrameSettings) node.settings).getTableSettings().slots[3];
                int spacingTop;
                int spacingBottom;
                if (slot != null && !slot.hasBorder) {
                    spacingTop = ChildNode.getEdgeSpacing(node, 3);
                    spacingBottom = spacingTop;
                } else {
                    // A bordered slot swaps the theme values: slot 3 goes to the bottom and slot 4
                    // to the top.
                    spacingBottom = baseline;
                    spacingTop = fallbackBaseline;
                }
                int margin = ((FrameSettings) node.settings).topMargin;
                // Margin plus spacing, maximised over the children. Margin 2 with spacing 4 gives
                // 6.
                startSpacing = Math.max(startSpacing, spacingTop + margin);
                endSpacing = Math.max(endSpacing, margin + spacingBottom);
                child = node.nextSibling;
            }
        }
        if (!((TableRowNode) frame).isFirstSegment()) {
            // Outside the first row, a box that is not the last child takes at least the previous
            // box's edge size.
            if (!isLastChild()) {
                var previous = (LayoutBox) getPrevious();
                return Math.max(startSpacing, previous.getEdgeSize());
            }
            boolean autoBreak = ((TableRowNode) frame).hasAutoBreak();
            if (((ChainWidget) ((TableRowNode) frame).owner).isMeasureEligible() && !autoBreak) {
                // This walks the leading auto-break nodes of the chain and uses the start box of
                // the last one.
                var item = (TableRowNode) ((ChainWidget) ((TableRowNode) frame).owner).firstChild;
                TableRowNode last = null;
                for (; item != null && item.hasAutoBreak(); item = (TableRowNode) item.nextSibling) {
                    last = item;
                }
                if (last != null) {
                    var start = (LayoutBox) last.startNode;
                    return Math.max(startSpacing, start.getEdgeSize());
                }
            }
        }
        return endSpacing;
    }

    public final int computeResolvedSize() {
        if (needsResolve && getParent().isResolvable() && getOwnerStyle() == null) {
            if (!isFirstChild()) {
                Part next = getNextPart();
                var db = (Frameable) (!Frameable.class.isInstance(next) ? null : next);
                if (db == null || !db.isResolvedNow()) {
                    return getWidth();
                }
            }
            ParentPart parent = getParent();
            var parentCell = (TableCell) (TableCell.class.isInstance(parent) ? parent : null);
            // Space left is the parent width minus margin and trailing inset. When it is zero or
            // more, the width stands; for example 100 - 10 - 5 = 85.
            int overflow = (parentCell != null && LayoutUtil.isEligible(parentCell)
                    ? ((LayoutBox) parentCell.getParent()).computeResolvedSize() : getParent().getWidth())
                    - getParent().getMargin() - getTrailingInset();
            if (overflow >= 0) {
                return getWidth();
            }
            // A width of 120 with an overflow of -20 shrinks to 100.
            int available = getWidth() + overflow;
            var settings = (ThemeRef) ((TableRowNode) frame).settings;
            int mode = settings.mode;
            // Mode 1 shrinks, adding topSpacing when the previous sibling has a child without a
            // slot-0 border. While measuring, the full width is kept.
            if (mode == 1) {
                boolean addTopSpacing = false;
                if (!((TableRowNode) frame).isFirstSegment()) {
                    FrameNode child = ((TableRowNode) ((TableRowNode) frame).previousSibling).firstChild;
                    while (true) {
                        var node = (FrameItem) child;
                        if (node == null) {
                            break;
                        }
                        BorderValue slot = ((FrameSettings) node.settings).getTableSettings().slots[0];
                        if (slot != null && !slot.hasBorder) {
                            addTopSpacing = true;
                            break;
                        }
                        child = node.nextSibling;
                    }
                }
                if (getLayoutContext().isMeasuring()) {
                    return getWidth();
                }
                return available + (addTopSpacing ? topSpacing : 0);
            }
            if (mode == 0) {
                int topBound = getTopBound();
                int offset = ChildNode.getBlockOffset(this) + topBound;
                // Mode 0 never shrinks below the inner spacing plus block offset and top bound.
                return Math.max(available, getInnerSpacing() + offset);
            }
            // Other modes shrink only when the settings allow flow.
            if (!settings.allowsFlow()) {
                return getWidth();
            }
            int flowOffset = ChildNode.getFlowOffset(this, true);
            if (flowOffset > available) {
                int topBound = getTopBound();
                return Math.max(flowOffset, ChildNode.getBlockOffset(this) + topBound);
            }
            return available;
        }
        return getWidth();
    }

    public final LayoutBox getProbe() {
        Part next = getNextPart();
        // The following box counts only when it is kind 8 with the same owner.
        if (next != null && next.getKind() == 8 && ((LayoutBox) next).frame.owner == frame.owner) {
            return (LayoutBox) next;
        }
        return null;
    }

    public final LayoutBox getLastChainedBlock() {
        // This walks back over preceding kind-8 parts whose root frame is the owner, and returns
        // the earliest one.
        Part part = this;
        while (true) {
            Part previous = part.getPrevious();
            if (previous == null || previous.getKind() != 8 || previous.getRoot().frame != frame.owner) {
                return (LayoutBox) part;
            }
            part = previous;
        }
    }

    @Override
	public final Graphic getShape() {
        if (cachedShape == null) {
            PathGraphic graphic = LabelUtil.buildShape(this, false);
            if (getShift() != 0) {
                if (graphic.transform == null) {
                    graphic.transform = new Matrix2();
                }
                // Shift is in thousandths, so a shift of 500 moves the shape 0.5 down.
                graphic.transform.translate(0.0F, getShift() / 1000.0F, 1);
            }
            cachedShape = graphic;
        }
        return cachedShape;
    }

    public final void resetCaches() {
        contentWidth = Integer.MIN_VALUE;
        contentHeight = Integer.MIN_VALUE;
        visibilityState = Integer.MIN_VALUE;
        cachedSize = Integer.MIN_VALUE;
        Part part = firstChild;
        while (true) {
            var cell = (TableCell) part;
            if (cell == null) {
                return;
            }
            // Each cell's cached size is refilled from its parent box's width; merged cells (frame
            // type 2 or 3) also refresh their target's full size.
            cell.cachedSize = ((LayoutBox) cell.getParent()).getWidth();
            if (((FrameItem) cell.frame).getType() == 3 || ((FrameItem) cell.frame).getType() == 2) {
                var target = LabelUtil.resolveTarget(cell, false);
                if (target != null) {
                    target.cachedSize = ChildNode.computeFullSize(target);
                }
            }
            part = cell.getNextPart();
        }
    }

    public static boolean isMissPenalty(LayoutBox hz) {
        var parentPart = hz.getParent();
        // True only when the parent is kind 2 and both this box and its parent are last children.
        if (parentPart.getKind() != 2) {
            return false;
        }
        if (!hz.isLastChild()) {
            return false;
        }
        if (!hz.getParent().isLastChild()) {
            return false;
        }
        return true;
    }

    public final boolean isGone() {
        // Visibility is worked out on first query.
        if (visibilityState == Integer.MIN_VALUE) {
            updateVisibility();
        }
        return visibilityState > 0;
    }

    public final boolean isBlockLevel() {
        // A last child or the first box of a chain counts as block level.
        return isLastChild() || isFirstInChain();
    }

    public final int getSpacingBefore() {
        computeChainOffsets();
        return isVerticallyFixed() ? startEdgeSize : endEdgeSize;
    }

    public final int getEdgeSize() {
        computeChainOffsets();
        return isVerticallyFixed() ? topSpacing : bottomSpacing;
    }

    public final int getInnerSpacing() {
        computeChainOffsets();
        return startEdgeSize + topSpacing;
    }

    public int getContentWidth() {
        if (Integer.MIN_VALUE == contentWidth) {
            contentWidth = ChildNode.computeSize(this, true);
        }
        return contentWidth;
    }

    @Override
	public final int getKind() {
        // Kind 8 is how getProbe and getLastChainedBlock recognise layout boxes.
        return 8;
    }

    /** The box's last part (its last child). */
    public final ParagraphPart getLastPart() {
        return (ParagraphPart) lastChild;
    }

    public final int getContentHeight() {
        if (Integer.MIN_VALUE == contentHeight) {
            contentHeight = ChildNode.computeSize(this, false);
        }
        return contentHeight;
    }

    @Override
	public final int getBlockHeight() {
        return ChildNode.getBlockOffset(this);
    }

    // Stand-in: the table's horizontal offset is not computed by this class yet.
    public int offsetX;

    // Stand-in: the total width of a chain is not computed by this class yet.
    public int totalWidth;

    // Stand-in: the advance is not computed here yet.
    public int getAdvance() {
        return 0;
    }

    // Stand-in: anchors are not kept on a box yet.
    public Object getAnchor() {
        return null;
    }

    // Stand-in: the available height is not computed here yet.
    public int getAvailableHeight() {
        return 0;
    }

    // Stand-in: layout cursors are not kept on a box yet.
    public Object getCursor(int kind) {
        return null;
    }

    // Stand-in: the fixed width is not kept on a box yet.
    public int getFixedWidth() {
        return 0;
    }

    // Stand-in: the last paragraph is not looked up here yet.
    public ParagraphPart getLastParagraph() {
        return null;
    }

    // Stand-in: lines are not counted here yet.
    public int getLineCount() {
        return 0;
    }

    // Stand-in: the maximum height is not computed here yet.
    public int getMaxHeight() {
        return 0;
    }

    // Stand-in: the minimum height is not computed here yet.
    public int getMinHeight() {
        return 0;
    }

    // Stand-in: the owner style is not kept on a box yet.
    public ListItemMarker getOwnerStyle() {
        return null;
    }

    // Stand-in: the top padding is not kept on a box yet.
    public int getPaddingTop() {
        return 0;
    }

    // Stand-in: the relative width is not kept on a box yet.
    public int getRelativeWidth() {
        return 0;
    }

    // Stand-in: the vertical shift is not kept on a box yet.
    public int getShift() {
        return 0;
    }

    // Stand-in: the tail part is not looked up here yet.
    public Part getTail() {
        return null;
    }

    // Stand-in: the trailing inset is not kept on a box yet.
    public int getTrailingInset() {
        return 0;
    }

    // Stand-in: the width mode is not kept on a box yet.
    public int getWidthMode() {
        return 0;
    }

    // Stand-in: blank state is not tracked on a box yet.
    public boolean isBlank() {
        return false;
    }

    // Stand-in: closed state is not tracked on a box yet.
    public boolean isClosed() {
        return false;
    }

    // Stand-in: completion is not tracked on a box yet.
    public boolean isComplete() {
        return false;
    }

    // Stand-in: mirroring is not tracked on a box yet.
    public boolean isMirrored() {
        return false;
    }

    // Stand-in: paging is not tracked on a box yet.
    public boolean isPaged() {
        return false;
    }

    // Stand-in: emptiness of a box is not computed here yet.
    public static boolean isEmptyBox(LayoutBox box) {
        return false;
    }

    // Stand-in: stepping to the next part is done elsewhere.
    public void nextPart() {
    }

    // Stand-in: recomputing is done elsewhere.
    public void recompute() {
    }

    // Stand-in: no file gives a frame's render info; null leaves LabelUtil's layout mode as computed.
    public RenderObject getRenderInfo() {
        return null;
    }
}
