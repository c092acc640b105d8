package app.layout;

/**
 * One attribute of an element: its name and value.
 */
public final class AttributeItem {
    public String name;
    public String value;

    public AttributeItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
