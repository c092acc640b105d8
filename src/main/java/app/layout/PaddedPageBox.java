package app.layout;

/**
 * A page box with its own paddings, content width, flags and comment properties, owned in the layout tree (MetricsPage
 * overrides each of these and reads its owner as a PageOwner). Not a layout Part: its flags are an int and its properties
 * a SpanComment, where Part's are PartFlags and a DocumentStream2.
 */
public abstract class PaddedPageBox extends TreeNode {
    public abstract void invalidate();

    public abstract int getTopPadding();

    public abstract int getLeftPadding();

    public abstract int getBottomPadding();

    public abstract int getRightPadding();

    public abstract int getFlags();

    public abstract SpanComment getProperties();

    public abstract int getContentWidth();
}
