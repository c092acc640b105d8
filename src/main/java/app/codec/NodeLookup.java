package app.codec;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Positions recorded for the items of one read (BaseCodec hands one to SeriesReader.readSeries for
 * each series of a chart region, then links every recorded series to the series at its position):
 * the items in the order they were recorded, each with its position. keys, the view of the items, is
 * made when first asked for.
 */
public final class NodeLookup {
    public final LinkedHashMap<Object, Integer> positions = new LinkedHashMap<>();
    public KeySet keys;

    /** The position recorded for the item. */
    public int getValue(Object item) {
        return this.positions.get(item);
    }

    /** The recorded items, in the order they were recorded. */
    public final class KeySet implements Iterable<Object> {
        public final NodeLookup owner;

        public KeySet(NodeLookup owner) {
            this.owner = owner;
        }

        @Override
        public Iterator<Object> iterator() {
            return this.owner.positions.keySet().iterator();
        }
    }
}
