package app.layout;

/** Builds a range between two node ends (StyleReferenceField). */
public final class RangeFactory {
    private RangeFactory() {
    }

    /**
     * The range from the start node's side to the end node's side, as ReaderContext takes them
     * (node, at start, node, at start). The last flag's meaning is not shown by the caller; it is
     * not used here.
     */
    public static ReaderContext createRange(DocumentNode start, boolean startAtStart, DocumentNode end,
            boolean endAtStart, boolean flag) {
        return new ReaderContext(start, startAtStart, end, endAtStart);
    }
}
