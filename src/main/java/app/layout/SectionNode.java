package app.layout;

import app.codec.GeometryUtil;

public final class SectionNode extends PageNode
{
    public SectionNode()
    {
        super(9244);
    }

    @Override
    public final Span2 duplicate()
    {
        SectionNode copy = new SectionNode();
        copyStateTo(copy);
        return copy;
    }

    @Override
    public final int getExtent()
    {
        // Without a parent the extent is 0; otherwise it is the parent width capped at 143.5
        // converted to units.
        int parentExtent = this.getParent() != null
            ? this.getParent().getWidth()
            : 0;
        return Math.min(parentExtent, GeometryUtil.toUnits(143.5));
    }

    // Stand-in: the section's settings (ChainWidget reads its columns from them) are not kept on the node yet.
    public SectionSettings settings;
}
