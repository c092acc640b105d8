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

    // Stand-in: the host's layout (ListCounter reads its input state); no file sets it.
    public FrameHostLayout layout;
}
