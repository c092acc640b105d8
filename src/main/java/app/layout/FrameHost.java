package app.layout;

/**
 * The styled element context a list counter, a table builder and a table border resolver read
 * (ListCounter, TableBuilder, TableBorderResolver): the element's style declarations, its
 * direction, its layout state and its display kind.
 */
public abstract class FrameHost {
    public abstract DeclarationBlock getStyle();

    public abstract boolean isRightToLeft();

    public abstract int getState();

    public abstract int getDisplay();

    /** The element itself (ListCounter reads a list's "start" attribute from it). */
    public abstract XhtmlNode getElement();

    // Stand-in: the host's layout (ListCounter reads its input state); no file sets it.
    public FrameHostLayout layout;

    // Stand-in: the host's layout cache (TableBorderResolver marks cells visited and flushes it); its calls do nothing.
    public FrameLayoutCache layoutCache = new FrameLayoutCache();

    // Stand-in: the host's style scopes (TableBuilder enters and leaves a table's); its calls do nothing.
    public FrameStyleStack styles = new FrameStyleStack();
}
