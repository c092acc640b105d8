package app.layout;

/** One span of a box layout, given as its min, mid and max bounds (BoxFactory builds the A span and the B span from its spec). */
public class SpanSpec {
    public Object min;
    public Object mid;
    public Object max;

    public SpanSpec(Object min, Object mid, Object max) {
        this.min = min;
        this.mid = mid;
        this.max = max;
    }
}
