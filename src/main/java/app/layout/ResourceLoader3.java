package app.layout;

import app.codec.GeometryUtil;
import app.codec.Rectangle;
import java.util.ArrayDeque;

/**
 * The context text is rendered into (IdAllocator keeps one beside its id counter): the group that
 * receives output, the groups entered and not yet left, and the origin added to every packed point
 * and rectangle handed to it.
 */
public class ResourceLoader3 {
    public app.codec.Reference container;
    public final ArrayDeque<app.codec.Reference> containerStack = new ArrayDeque<>();
    /** Packed x/y offset (GeometryUtil.pack) of the current paragraph. */
    public long origin;

    public ResourceLoader3(app.codec.Reference container) {
        this.container = container;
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

    public final Rectangle transformRect(Rectangle r) {
        return new Rectangle(r.x + GeometryUtil.unpackX(this.origin), r.y + GeometryUtil.unpackY(this.origin),
                r.width, r.height);
    }
}
