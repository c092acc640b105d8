package app.layout;

/**
 * An entry of an item collection, with the attributes it carries (none until set).
 */
public class ItemEntry {
    public AttributeMap attributes;

    public boolean hasAttributes() {
        return attributes != null;
    }

    public AttributeMap getAttributes() {
        return attributes;
    }
}
