package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table a segment walk reads (SegmentPainter): the span at each walked position, which may be
 * absent, the strings its spans' keys and values index, and its columns by index.
 */
public class Table {
    public final Map<Integer, SegmentSpan> spans = new HashMap<>();
    public final Columns columns = new Columns();
    public final List<String> strings = new ArrayList<>();

    /** The span at the position, or null when there is none. */
    public SegmentSpan getSpan(int index) {
        return this.spans.get(index);
    }

    public String getString(int index) {
        return this.strings.get(index);
    }

    /** The table's columns by index (SegmentPainter looks up a span's first column). */
    public static class Columns {
        public final Map<Integer, Column> byIndex = new HashMap<>();

        /** The column at the index, or null when there is none. */
        public Column lookup(int index) {
            return this.byIndex.get(index);
        }
    }
}
