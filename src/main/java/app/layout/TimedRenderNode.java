/*
 * Wraps a layout part as a timed render node. Its packed range gives the start time and the
 * duration, and accept walks the part's content and then its start and end decorations between
 * enter and leave.
 */
package app.layout;

public final class TimedRenderNode extends RenderBase {
    /**
     * The high 32 bits are subtracted from the top offset to give the start. The low 32 bits are
     * subtracted from the left offset to give the duration. For example, with a range of
     * (100L<<32)|40, a top offset of 1600 gives 1.5 s and a left offset of 540 gives 0.5 s.
     */
    public long packedRange;
    public int level;

    public TimedRenderNode(Part node, long packedRange, int level) {
        super(node);
        this.packedRange = 0L;
        this.packedRange = packedRange;
        this.level = level;
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        LayoutNode4 layout = (LayoutNode4) this.source;
        visitor.enter(this);
        RenderBase.renderNode(visitor, layout.content);
        renderChildren(visitor, layout.startDecoration);
        renderChildren(visitor, layout.endDecoration);
        visitor.leave(this);
    }

    @Override
    public final float getStartSeconds() {
        int startMillis = getStartMillis();
        return startMillis / 1000.0f;
    }

    @Override
    public final float getDuration() {
        return (this.source.getLeftOffset() - ((int) this.packedRange)) / 1000.0f;
    }

    public final int getStartMillis() {
        return this.source.getTopOffset() - ((int) (this.packedRange >> 32));
    }

    public final int computeStartPosition() {
        LayoutNode4 layout = (LayoutNode4) this.source;
        // Integer.MIN_VALUE means there is no position: the node starts a row, has no content, or
        // its chart is disabled.
        if (layout.isRowStart() || layout.isEmptyContent() || !((ChartOwner) layout.owner).chartProps.enabled) {
            return Integer.MIN_VALUE;
        }
        int leftOffset = this.source.getLeftOffset() - ((int) this.packedRange);
        // The gap is half the dash entry at the parent's row index, rounded down. With left 200,
        // width 50 and entry 10, the result is 195, or 255 for right-to-left.
        int gap = ((ChartOwner) layout.owner).chartProps.dashPattern[((LayoutNode4) layout.parent).indexInRow()] / 2;
        if (layout.isRightToLeft()) {
            return leftOffset + this.source.getWidth() + gap;
        }
        return leftOffset - gap;
    }

    public static void renderChildren(LayoutVisitor visitor, BaseLayoutNode node) {
        if (node == null || node.isSkipped()) {
            return;
        }
        // The segments follow one another: the primary node starts at the start offset, then this
        // node after the primary's extent, then the secondary node after the leading offset as
        // well.
        renderSegment(visitor, node.getPrimaryNode(), node.getStartOffset());
        renderSegment(visitor, node, node.getStartOffset() + node.getPrimaryNode().getExtent());
        if (node.getSecondaryNode() != null && node.getSecondaryNode().hasMatchingParent()) {
            renderSegment(visitor, node.getSecondaryNode(), node.getStartOffset() + node.getPrimaryNode().getExtent() + node.getLeadingOffset());
        }
    }

    public static void renderSegment(LayoutVisitor visitor, ParentPart parent, int millis) {
        RenderBase node = new RenderBase(parent);
        // The offset is in milliseconds and becomes seconds here, so 2500 becomes 2.5.
        node.setSeconds(millis / 1000.0f);
        visitor.enter(node);
        RenderBase.renderNode(visitor, parent.content);
        visitor.leave(node);
    }
}
