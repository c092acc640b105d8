/*
 * A picture store backed by a list, addressed by 1-based position.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.BitmapUtils;

import java.util.ArrayList;

public final class PictureEntryList implements PictureStore {
    public ArrayList<ElementItem> items = new ArrayList<>();

    @Override
    public final ElementItem get(int skip) {
        int size = this.items.size();
        ElementItem collected = null;
        if (size == 0) {
            return collected;
        }
        if (skip > this.items.size()) {
            skip = this.items.size();
        }
        return this.items.get(skip - 1);
    }

    @Override
    public final int add(ElementItem node) {
        BitmapUtils.append(this.items, node);
        return this.items.size();
    }
}
