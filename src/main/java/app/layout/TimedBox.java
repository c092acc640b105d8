/*
 * Render node for a LayoutBox whose times come from its offsets measured from the box's last part,
 * divided by 1000. accept visits each line part between enter and leave calls on the visitor.
 */
package app.layout;

import app.codec.GeometryUtil;

public final class TimedBox extends RenderBase
{
    /**
     * Cached packed position of the last part.
     */
    public long cachedBounds = GeometryUtil.packInts(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public boolean started;

    public TimedBox(Part t, byte role)
    {
        super(t);
        // Only this constructor sets started; the one-argument constructor leaves it false, and
        // the flag is passed to every RenderPart.
        started = true;
    }

    @Override
    public final float getStartSeconds()
    {
        // Example: a left offset of 3000 with the last part at left 1000 gives a start of 2.0
        // seconds.
        return (((LayoutBox)source).leftOffset - (int)computeBounds()) / 1000.0F;
    }

    @Override
    public final float getEndSeconds()
    {
        // The end is the box's top offset minus the last part's top, plus the box height; for
        // example, top 500, last top 200 and height 1300 give 1.6 seconds.
        int dst = ((LayoutBox)source).topOffset - (int)(computeBounds() >> 32);
        return (((LayoutBox)source).getHeight() + dst) / 1000.0F;
    }

    public final long computeBounds()
    {
        // Integer.MIN_VALUE in the low half means the position is not yet computed, so the last
        // part's position is packed once and then reused.
        if ((int)cachedBounds == Integer.MIN_VALUE)
        {
            Part li = ((LayoutBox)source).getLastPart();
            cachedBounds = GeometryUtil.packInts(li.leftOffset, li.topOffset);
        }

        return cachedBounds;
    }

    @Override
    public final void accept(LayoutVisitor drawingContext)
    {
        boolean hasLine = ((LayoutBox)source).getLineCount() > 0;
        drawingContext.enter(this);
        if (hasLine)
        {
            PartCursor s = PartCursor.create((LayoutBox)source);
            while (s.moveNext())
            {
                // Missing or skipped parts are visited as a RenderPart with a null part.
                new RenderPart(s.hasPart() && !s.isSkipped() ? s.current : null, started).visit(drawingContext);
            }
        }

        drawingContext.leave(this);
    }

    public TimedBox(Part t)
    {
        super(t);
    }
}
