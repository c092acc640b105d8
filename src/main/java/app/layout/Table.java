package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table a segment walk reads (SegmentPainter): the span at each walked position, which may be
 * absent, and the strings its spans' keys and values index. The column lookup SegmentPainter also
 * reads (table.columns) is left out: its element type, Column, is not written yet.
 */
public class Table {
    public final Map<Integer, CellSpan> spans = new HashMap<>();
    public final List<String> strings = new ArrayList<>();

    /** The span at the position, or null when there is none. */
    public CellSpan getSpan(int index) {
        return this.spans.get(index);
    }

    public String getString(int index) {
        return this.strings.get(index);
    }
}
