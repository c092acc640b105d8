package app.layout;

/** One widget with the character count of its block (BlockArrayBuilder). */
public final class WidgetBlock {
    public LayoutWidget widget;
    public int charCount;

    public WidgetBlock(LayoutWidget widget, int charCount) {
        this.widget = widget;
        this.charCount = charCount;
    }
}
