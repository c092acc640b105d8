package app.layout;

import app.codec.NameTree;

/**
 * One entry of a chart legend (c:legendEntry): the index of the entry it changes, whether it is
 * deleted (hidden) and its own text properties.
 */
public class LabelEntry {
    public int index;
    public boolean hidden;
    public ChartTextProperties metrics;
    public NameTree<ExtensionEntry> extensions;

    /** The entry's text properties, created empty on first use. */
    public final ChartTextProperties getMetrics() {
        if (this.metrics == null) {
            this.metrics = new ChartTextProperties();
        }
        return this.metrics;
    }
}
