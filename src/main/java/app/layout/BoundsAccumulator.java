/*
 * Grows a running rectangle over drawing items: each item passed to accumulate is measured by the
 * shared ShapeBuilder and merged into bounds.
 */
package app.layout;

public final class BoundsAccumulator extends app.codec.BaseNode {
    public app.codec.ShapeBuilder state;
    public app.codec.Rectangle bounds;

    public BoundsAccumulator() {
        super();
        this.state = new app.codec.ShapeBuilder();
    }

    @Override
    public final void accumulate(app.codec.Flag item) {
        app.codec.Flag copy = item.copy();
        // The stroke is cleared on a copy, so the measured box leaves out stroke width and the
        // caller's item keeps its stroke.
        copy.strokeStyle = null;
        app.codec.Rectangle itemBounds = this.state.computeBounds(copy);
        // While bounds equals EMPTY, the item's box replaces it instead of being unioned with it.
        this.bounds = app.codec.Rectangle.areEqual(this.bounds, app.codec.Rectangle.EMPTY) ? itemBounds : app.codec.Rectangle.union(this.bounds, itemBounds);
    }
}
