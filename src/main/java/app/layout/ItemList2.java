package app.layout;

import java.util.ArrayList;

public final class ItemList2 {

    /**
     * Holds items in insertion order and starts empty.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();

    public ItemList2()
    {
    }
}
