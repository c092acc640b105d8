/*
 * Builds the three layout objects for one box from a shared BoxSpec and depth: an empty
 * BoxStateImpl, a placement tied to the spec's alignment, and a span layout that also carries the
 * keepStyle flag.
 */
package app.layout;

import app.layout.core.Position;

public final class BoxFactory extends BoxFactoryBase
{
    public boolean keepStyle;

    public BoxFactory(BoxSpec spec, int depth, boolean keepStyle) {
        super(spec, depth);
        this.keepStyle = keepStyle;
    }

    @Override
    public final BoxState createState() {
        return new BoxStateImpl();
    }

    @Override
    public final BoxPlacement createPlacement(Measure measure, Position position) {
        return new BoxPlacement(true, measure, position, this.spec.alignment);
    }

    @Override
    public final LayoutSpec createLayout() {
        // Index 0 of the span array holds the A triple (min, mid, max) and index 1 the B triple.
        return new BoxSpanLayout(new SpanSpec[]{new SpanSpec(this.spec.minA, this.spec.midA, this.spec.maxA), new SpanSpec(this.spec.minB, this.spec.midB, this.spec.maxB)}, this.spec, this.keepStyle, this.depth);
    }
}
