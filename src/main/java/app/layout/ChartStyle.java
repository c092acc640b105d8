package app.layout;

import app.codec.IntMap;
import app.codec.NameTree;

/**
 * A chart's style part (cs:chartStyle): its id, the data point marker, and one entry for each chart part it
 * styles, in a fixed slot per part.
 */
public final class ChartStyle {
    public String id;
    public ChartSymbol symbol;
    public NameTree<ExtensionEntry> extensions;
    public IntMap<ChartStyleEntry> entries = new IntMap<>();
}
