package app.layout;

import app.codec.MessageFormatter;
import java.util.ArrayList;

/**
 * The items of a drop-down list or combo box content control, each a display text and a value, with
 * the item selected and the selected value kept for a value that matches no item.
 */
public class ListItems {
    public static final class Item {
        public String displayText;
        public String value;

        public Item(String displayText, String value) {
            this.displayText = displayText;
            this.value = value;
        }
    }

    public final ArrayList<Item> items = new ArrayList<>();
    public Item selectedItem;
    public String selectedValue;

    public Item get(int index) {
        return items.get(index);
    }

    /** The position of the first item with the value, or -1. */
    public int indexOfValue(String value) {
        for (int i = 0; i < items.size(); i++) {
            if (MessageFormatter.areEqual(items.get(i).value, value)) {
                return i;
            }
        }
        return -1;
    }

    public void select(Item item) {
        this.selectedItem = item;
    }
}
