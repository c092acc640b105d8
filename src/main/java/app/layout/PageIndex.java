package app.layout;

import java.util.ArrayList;

/** A bin table (PlcBte) being built: the file offset boundaries of the pages and each page's number. */
public final class PageIndex {
    public final int dataSize;
    public final ArrayList<Integer> keys = new ArrayList<>();
    public final ArrayList<PageOffset> items = new ArrayList<>();

    public PageIndex(int dataSize) { this.dataSize = dataSize; }

    /** Adds a page covering first up to last; pages follow each other, so a page's first replaces the previous last. */
    public void add(int first, int last, PageOffset offset) {
        if (keys.isEmpty()) keys.add(first);
        else keys.set(keys.size() - 1, first);
        keys.add(last);
        items.add(offset);
    }
}
