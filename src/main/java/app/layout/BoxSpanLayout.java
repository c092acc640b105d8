package app.layout;

/** The layout a box factory makes (BoxFactory.createLayout): its A and B spans, the spec, whether the style is kept and the depth. */
public class BoxSpanLayout implements LayoutSpec {
    public SpanSpec[] spans;
    public BoxSpec spec;
    public boolean keepStyle;
    public int depth;

    public BoxSpanLayout(SpanSpec[] spans, BoxSpec spec, boolean keepStyle, int depth) {
        this.spans = spans;
        this.spec = spec;
        this.keepStyle = keepStyle;
        this.depth = depth;
    }
}
