package app.doc.layout;

/**
 * Stand-in for the engine type WritableItemList (issue 23): the members TextMathUtils uses, typed as it uses them;
 * itemAt hands back the items it was given. The real work belongs to the engine area that owns this type.
 */
public class WritableItemList {
    public final java.util.ArrayList<WritableItem> items = new java.util.ArrayList<>();

    public WritableItem itemAt(int index) {
        return items.get(index);
    }
}
