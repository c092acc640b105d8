package app.layout;

/**
 * Results a series's data labels computed from its data ranges, kept while the ranges stay the
 * same objects at the same versions: the box-plot figures, the count of distinct category texts
 * and the value range of the y data.
 */
public class FormulaCache {
    public BoxPlotSnapshot snapshot;
    public CountCacheKey countKeyCache;
    public RangeCacheKey rangeKeyCache;

    /** The range a result was computed from, and its version then. */
    public static class CacheKey {
        public final DataCache range;
        public final int version;

        public CacheKey(DataCache range) {
            this.range = range;
            this.version = range.version;
        }

        /** True for the very same range, unchanged since. */
        public final boolean matches(DataCache refs) {
            return refs == this.range && refs.version == this.version;
        }
    }

    public static final class CountCacheKey extends CacheKey {
        public final int count;

        public CountCacheKey(int count, DataCache range) {
            super(range);
            this.count = count;
        }
    }

    public static final class RangeCacheKey extends CacheKey {
        public final ValueRange valueRange;

        public RangeCacheKey(ValueRange valueRange, DataCache range) {
            super(range);
            this.valueRange = valueRange;
        }
    }

    /** One category of a series's category range; state 1 marks a category whose point is not shown (SeriesCollection keeps the others visible). */
    public static final class CategoryEntry {
        public int state;
    }

    public static final class ValueRange {
        public final double min;
        public final double max;

        public ValueRange(double min, double max) {
            this.min = min;
            this.max = max;
        }
    }

    public static final class BoxPlotSnapshot {
        public final BoxPlotSummary[] summaries;
        public final DataCache xRange;
        public final int xVersion;
        public final DataCache yRange;
        public final int yVersion;
        public final int quartileMethod;

        public BoxPlotSnapshot(BoxPlotSummary[] summaries, DataCache xRange, DataCache yRange, int quartileMethod) {
            this.summaries = summaries;
            this.xRange = xRange;
            this.xVersion = xRange.version;
            this.yRange = yRange;
            this.yVersion = yRange.version;
            this.quartileMethod = quartileMethod;
        }
    }

    // Stand-in: the category entries of the category range, cached by the range (SeriesCollection); none are cached here.
    public java.util.ArrayList<CategoryEntry> getCategoryEntries(DataCache range) { return new java.util.ArrayList<>(); }
}
