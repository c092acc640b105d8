package app.layout;

import java.util.ArrayList;

/**
 * A style record that holds entries (LabelUtil.processNodeTree walks them): an enabled entry whose owner has
 * font data gets its fonts resolved before the style's border definitions are applied.
 */
public class TableStyleRun extends Run {
    public static class EntryList {
        public final ArrayList<RowItem> items = new ArrayList<>();

        public ArrayList<RowItem> toList() {
            return items;
        }
    }

    public final EntryList entries = new EntryList();

    public EntryList getEntries() {
        return entries;
    }
}
