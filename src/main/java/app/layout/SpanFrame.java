package app.layout;

// Result type of Span2.getFrame(), written from its caller RunLayoutNode: the run's frame, which the caller
// invalidates after it gave an image run its transform.
public final class SpanFrame {
    // Stand-in: no file shows what the frame redoes, so nothing is redone.
    public void invalidate() {
    }
}
