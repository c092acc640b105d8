/*
 * Visits a section's row members in order between enter and leave. Each member is wrapped in a
 * TimedRenderNode that gets the source's packed offset and a shared start index.
 */
package app.layout;

public final class SectionVisitor extends RenderBase
{
    /**
     * Integer.MIN_VALUE marks it as not yet taken from maxRowBottom; with no row members it is
     * never computed.
     */
    public int startIndex;

    public SectionVisitor(Part node) {
        super(node);
        this.startIndex = Integer.MIN_VALUE;
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        LayoutNode4 node = (LayoutNode4) this.source;
        visitor.enter(this);

        for (LayoutNode4 member : node.getRowMembers()) {
            long offset = this.source.getOffsetPacked();
            // computed once, on first use
            if (this.startIndex == Integer.MIN_VALUE) {
                this.startIndex = LayoutNode4.maxRowBottom((LayoutNode4) this.source);
            }

            int start = this.startIndex;
            (new TimedRenderNode(member, offset, start)).accept(visitor);
        }

        visitor.leave(this);
    }
}
