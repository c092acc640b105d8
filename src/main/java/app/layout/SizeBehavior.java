package app.layout;

/** How an object is sized: whether it grows to fit, its minimum size and the size value it starts from. */
public abstract class SizeBehavior {
    public abstract SizeValue createValue(ValueContext v);

    public abstract boolean isAutoSize();

    public abstract int getMinWidth();

    public abstract int getMinHeight();
}
