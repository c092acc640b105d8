package app.layout;

// Type of SpanLayoutBase.extent and of its regions, written from its caller SpanLayout: a start and a length (end = start + length) and a duration.
public final class SpanExtent {
    public int start;
    public int length;

    public int getEnd() {
        return start + length;
    }

    // Stand-in: SpanLayout.getDuration hands this on; no file gives how the duration is got from the extent.
    public long getDuration() {
        return 0L;
    }
}
