package app.layout;

import java.util.ArrayList;

public final class ItemList2 {

    /**
     * Holds items in insertion order and starts empty.
     */
    public ArrayList<EpubItem> items = new ArrayList<EpubItem>();

    public ItemList2()
    {
    }
}
