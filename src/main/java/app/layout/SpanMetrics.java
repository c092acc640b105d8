package app.layout;

// Result type of Span2.getMetrics(), written from its caller DrawingWriter2: the run's metrics, of which the caller
// reads frame as a MathFrame (its origin). A plain holder; nothing here sets it.
public final class SpanMetrics {
    public Object frame;
}
