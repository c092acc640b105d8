package app.layout;

/** A block of an HTML table outside its rows (a caption): its element and style. */
public final class TableBlock {
    public Item element;
    public DeclarationBlock style;

    public TableBlock(Item tag, DeclarationBlock style) {
        this.element = tag;
        this.style = style;
    }
}
