package app.codec;

/**
 * A table of code-point ranges.
 */
public final class RangeTable {

    /**
     * The ranges, keyed by int.
     */
    public IntMap<Range> ranges = new IntMap<>();

    /**
     * Starts with a single range, Range(0, 0, 65535), at key 0.
     */
    public RangeTable() {
        // Key 0 is filled at construction, so a new table is never empty.
        ranges.put(0, new Range(0, 0, 65535));
    }

}
