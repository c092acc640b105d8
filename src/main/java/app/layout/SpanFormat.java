package app.layout;

// Result type of Span2.format, written from its caller DrawingWriter2: the run's format, of which the caller asks
// isMath (a math run in a math script whose frame origin is 2 draws no borders).
public final class SpanFormat {
    // Stand-in: no file sets a run's format, so no run is math and its borders are drawn.
    public boolean isMath() {
        return false;
    }
}
