package app.layout;

/**
 * An item that layout places (ShapeAdapter wraps a shape as one; ItemCollection keeps them).
 */
public abstract class LayoutItem {
    /** The item's size, width in the low 32 bits and height in the high 32 bits (two packed floats). */
    public long packedSize;
    /** Told of the item's changes; the collection that keeps the item sets it. */
    public ItemObserver observer;

    public abstract boolean isPlaceholder();
    public abstract boolean isEmptyText();
    public abstract String getText();
    public abstract int getLayoutMode();
    public abstract double getHeight();
    public abstract double getWidth();
    public abstract boolean isAnchoredFrame();
    public abstract boolean isNodeFrame();
    public abstract boolean isTextBox();
    public abstract boolean isVisible();
    public abstract String getTarget();
    public abstract boolean isGrouped();
    public abstract boolean isLocked();
    public abstract boolean isShape();
    public abstract void setObserver(ItemObserver observer);
    /** The node the item wraps (ShapeAdapter: its shape). */
    public abstract Object getShape();
}
