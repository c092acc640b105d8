package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the span layouts (SpanLayout): the extent being placed and the regions it must keep
 * clear of. Each layout gives its own start/end search, clip, bounds and fit tests.
 */
public abstract class SpanLayoutBase {
    public Metrics subGrids;

    public SpanExtent extent;

    public List<SpanExtent> regions = new ArrayList<>();

    public SpanLayoutBase(Metrics subGrids, SpanExtent extent) {
        this.subGrids = subGrids;
        this.extent = extent;
    }

    public abstract int getStart(int start);

    public abstract int getEnd(int start);

    public abstract Span getClip(Section children);

    public abstract boolean canStretch(int a, int b);

    public abstract boolean canFit(int a, int b);

    public abstract Span getBounds(Section children);

    public abstract long getDuration(long previousEnd);

    /**
     * A stretch of positions from start to end, as the layouts answer it (a clip, the bounds, the part
     * of the regions a window overlaps); not the node span of the same simple name.
     */
    public static final class Span {
        public final int start;
        public final int end;

        public Span(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    // The node the span layout is for (SpanLayout reads its type, collapsed/expandable state, style and bounds).
    public SpanOwner owner;
}
