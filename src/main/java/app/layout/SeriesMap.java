/*
 * Maps integer keys to chart data blocks and iterates over the blocks in HashMap order, which is
 * unspecified. copy() clones the holder and refills it with deep copies of every block.
 */
package app.layout;

import app.util.BitmapUtils;

import java.util.HashMap;
import java.util.Iterator;

/** A chart space's chartData cache: its data blocks by id (entries: its extension list). */
public final class SeriesMap extends EntryHolder implements Cloneable, Iterable<ChartDataBlock> {
    public HashMap<Integer, ChartDataBlock> series = new HashMap<>();

    public final SeriesMap copy() {
        SeriesMap seriesMap;
        try {
            seriesMap = (SeriesMap) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        // clone() leaves the copy sharing the original's map, so a fresh map is needed before
        // adding deep copies.
        seriesMap.series = new HashMap<>();
        for (ChartDataBlock dataBlock : this.series.values()) {
            ChartDataBlock deepCopy = dataBlock.deepCopy();
            // Copies are keyed by each copy's level, not by their original key, so two blocks with
            // the same level end as one entry.
            BitmapUtils.putValue(seriesMap.series, deepCopy.level, deepCopy);
        }
        seriesMap.entries = getEntries();
        return seriesMap;
    }

    @Override
    public final Iterator<ChartDataBlock> iterator() {
        return this.series.values().iterator();
    }
}
