package app.layout;

/**
 * Base of the styled boxes (TableCellBox): the element a box belongs to and the box's own
 * declaration block. Each box says how many spans it covers and gives its top and bottom blocks.
 */
public abstract class StyledBox {
    public StyleTarget parent;
    public DeclarationBlock own;

    public StyledBox(StyleTarget parent, DeclarationBlock own) {
        this.parent = parent;
        this.own = own;
    }

    public abstract int getSpanCount();

    public abstract DeclarationBlock getTop();

    public abstract DeclarationBlock getBottom();

    /** What the box holds (a table cell box holds none). */
    public abstract BoxContent getContent();
}
