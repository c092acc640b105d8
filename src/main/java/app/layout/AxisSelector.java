/*
 * Resolves which entry on the x, y or z axis list a chart series uses. findItem matches the
 * series' axis title against entry titles in the type-1 list. For type 1 it returns the matching
 * entry itself; for types 0 and 2 it returns the entry at the same position in that axis's list.
 * getEntry does the positional lookup and getAxisList maps a type number to its list. The cache is
 * created from the renderer's context on first request and kept afterwards.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.codec.StringUtil;
import java.util.ArrayList;
import java.util.Iterator;

public final class AxisSelector extends ChartRendererElement {
    public String key;
    public String name;
    public String label;
    public ChartCache cache;
    // 系列列表，以及按轴类型 0、1、2 分别存放的条目
    public ArrayList<AxisSeriesEntry> seriesList = new ArrayList<>();
    public ArrayList<OutlineParagraph> xAxis = new ArrayList<>();
    public ArrayList<OutlineParagraph> yAxis = new ArrayList<>();
    public ArrayList<OutlineParagraph> zAxis = new ArrayList<>();

    /**
     * When total is true, getEntry wraps an index past the end of the target list back to 0. For
     * types 0 and 2, a title with no match in the type-1 list falls through to null rather than to
     * a default entry. Without a title, every type takes the first entry of its own list.
     */
    public final OutlineParagraph findItem(AxisSeriesEntry series, int axisType, boolean total) {
        int foundIndex = -1;
        OutlineParagraph found = null;
        if (axisType != 1) {// 按标题在轴类型 1 中的位置，取本轴同一位置的条目
            if (StringUtil.isNotEmpty(series.axisTitle)) {
                String key = series.axisTitle;
                ArrayList<OutlineParagraph> axisList = getAxisList(1);
                Iterator<OutlineParagraph> it = axisList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        OutlineParagraph entry = it.next();
                        if (MessageFormatter.areEqual(entry.title, key)) {
                            // indexOf yields the position used to pick the matching entry from
                            // another axis list, e.g. a title found at position 2 in yAxis selects
                            // xAxis.get(2) when asked for type 0.
                            foundIndex = axisList.indexOf(entry);
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (foundIndex >= 0) {
                    // With total false, a position past the end of the shorter target list yields
                    // null.
                    return getEntry(axisType, foundIndex, total);
                }
            } else {
                return getEntry(axisType, 0, total);
            }
        } else if (StringUtil.isNotEmpty(series.axisTitle)) {// 按标题直接查找
            String key = series.axisTitle;
            Iterator<OutlineParagraph> it2 = getAxisList(axisType).iterator();
            while (true) {
                if (it2.hasNext()) {
                    OutlineParagraph entry2 = it2.next();
                    if (MessageFormatter.areEqual(entry2.title, key)) {
                        found = entry2;
                        break;
                    }
                } else {
                    break;
                }
            }
            return found;
        } else {
            return getEntry(axisType, 0, total);
        }
        return null;
    }

    public AxisSelector(ChartRenderer renderer) {
        super(renderer);
    }

    /**
     * Returns null for an empty list; otherwise an out-of-range index is either reset to 0
     * (axisFlag true) or answered with null. Example with two entries: index 3 and axisFlag true
     * gives the first entry, while axisFlag false gives null.
     */
    public final OutlineParagraph getEntry(int axisType, int index, boolean axisFlag) {
        ArrayList<OutlineParagraph> axisList = getAxisList(axisType);
        if (axisList.size() == 0) {
            return null;
        }
        if (index >= axisList.size() && axisFlag) {
            index = 0;
        }
        if (index >= axisList.size()) {
            return null;
        }
        return axisList.get(index);
    }

    public final ChartCache getCache() {
        if (this.cache == null) {
            this.cache = new ChartCache(getRenderer().getContext());
        }
        return this.cache;
    }

    /**
     * Only 0, 1 and 2 are accepted; any other type throws instead of returning an empty list.
     */
    public final ArrayList<OutlineParagraph> getAxisList(int axisType) {
        if (axisType == 0) {
            return this.xAxis;
        }
        if (axisType == 1) {
            return this.yAxis;
        }
        if (axisType == 2) {
            return this.zAxis;
        }
        throw new IllegalArgumentException("Unexpected axis type.");
    }
}
