package app.layout;

import app.codec.LruCache;
import app.codec.NameTree;

/**
 * A chart's legend (c:legend): its position (orientation; 1 and 4 lay entries out in a row), a
 * manual layout that overrides where it goes, whether it overlays the plot, its entries by the
 * index of the legend item they change, and its shape and text properties.
 */
public class SeriesInfo {
    public int orientation = 3;
    public int positionAttribute = 1;
    public int alignAttribute = 1;
    public boolean overlay;
    public ManualLayout override;
    public final LruCache<LabelEntry> entries = new LruCache<>(4);
    public LabelStyle format;
    public ChartTextProperties metrics;
    public NameTree<ExtensionEntry> extensions;

    /** The entry for legend item index, or null when the legend does not change it. */
    public final LabelEntry getEntry(int index) {
        return this.entries.get(index);
    }

    /** The legend's line and fill, created empty on first use. */
    public final LabelStyle getFormat() {
        if (this.format == null) {
            this.format = new LabelStyle();
        }
        return this.format;
    }

    /** The legend's text properties, created empty on first use. */
    public final ChartTextProperties getMetrics() {
        if (this.metrics == null) {
            this.metrics = new ChartTextProperties();
        }
        return this.metrics;
    }
}
