package app.doc.layout;

import java.util.ArrayList;

/**
 * The writable items of a part in document order; itemAt reads one by its index.
 */
public class WritableItemList {
    public final ArrayList<WritableItem> items = new ArrayList<>();

    public WritableItem itemAt(int index) {
        return items.get(index);
    }
}
