package app.layout;

/**
 * The drawing-group container record (OfficeArt type 0xF000): the drawing-group record and the
 * picture store shared by all drawings of the document.
 */
public class DrawingGroupContainer extends ElementBase {
    public DrawingGroupContainer() {
        super(61440);
    }

    /** The picture store, or null when it was left out. */
    public final IndexedItemList getBlipStore() {
        return (IndexedItemList) this.findChild(IndexedItemList.class);
    }
}
