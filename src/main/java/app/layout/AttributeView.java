package app.layout;

/**
 * The formatting of a table row (ElementNode.getAttributes): the row and its own attributes
 * (values), read by key; a key the row does not set gives null.
 */
public class AttributeView {
    public ElementNode row;
    public RowProperties values;

    public AttributeView(ElementNode row) {
        this.row = row;
        this.values = row.state;
    }
}
