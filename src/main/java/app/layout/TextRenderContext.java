package app.layout;

import app.codec.Color2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.ObjectList;
import app.codec.Rectangle;
import app.codec.StrokeStyle;
import java.util.ArrayDeque;

/**
 * The context text is rendered into (IdAllocator keeps one beside its id counter): the group that
 * receives output, the groups entered and not yet left, and the origin added to every packed point
 * and rectangle handed to it.
 */
public class TextRenderContext {
    public app.codec.Reference container;
    public final ArrayDeque<app.codec.Reference> containerStack = new ArrayDeque<>();
    /** Packed x/y offset (GeometryUtil.pack) of the current paragraph. */
    public long origin;
    public RenderOptions options = new RenderOptions();
    /** Shadings the text lies over, innermost on top: automatic colours resolve against it. */
    public ColorTable styleStack = new ColorTable();

    public TextRenderContext(app.codec.Reference container) {
        this.container = container;
    }

    /** A context starting at the given origin (LabelUtil.collectPathSet: its part's document location). */
    public TextRenderContext(app.codec.Reference container, long origin) {
        this(container);
        this.origin = origin;
    }

    /** Adds state to the current group and makes it the group that receives output until popState. */
    public final void pushState(app.codec.Reference state) {
        this.containerStack.push(this.container);
        this.container.add(state);
        this.container = state;
    }

    /** Returns to the group that was current before the matching pushState. */
    public final void popState() {
        this.container = this.containerStack.pop();
    }

    /** A packed point moved by the origin. */
    public final long transform(long point) {
        return GeometryUtil.addPoints(point, this.origin);
    }

    /** Outlines r (already transformed) in the given colour, as the debug paragraph/run frames are drawn. */
    public final void drawFrame(Rectangle r, Color2 color) {
        Flag frame = Flag.rect(r);
        frame.stroke = new StrokeStyle(color, 1.0f);
        this.container.add(frame);
    }

    public final Rectangle transformRect(Rectangle r) {
        return new Rectangle(r.x + GeometryUtil.unpackX(this.origin), r.y + GeometryUtil.unpackY(this.origin),
                r.width, r.height);
    }

    /** Leaves the shading pushed last. */
    public final void popStyle() {
        this.styleStack.stack.pop();
    }

    /** An automatic colour resolved against the current shading; other colours pass unchanged. */
    public final Color2 mapColor(Color2 color) {
        return this.styleStack.resolveFor(color);
    }

    /**
     * A pushed shading needs its own box only where it differs from the shading beneath it, which
     * is already drawn.
     */
    public final boolean isBorderVisible(LayoutSettings border) {
        ObjectList<LayoutSettings> stack = this.styleStack.stack;
        LayoutSettings below = stack.size() > 1 ? stack.get(stack.size() - 2) : null;
        return border.hasShading() && !border.equals(below);
    }
}
