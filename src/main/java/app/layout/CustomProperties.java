package app.layout;

import java.util.ArrayList;

/** A document's custom properties, in the order they were added. */
public class CustomProperties {
    public final ArrayList<DocumentProperty> items = new ArrayList<>();

    public final DocumentProperty add(String name, Object value) {
        DocumentProperty property = new DocumentProperty(name, value);
        items.add(property);
        return property;
    }

    /** A new list with a new property of the same name, value and link for each one (EditRange copies a document's this way). */
    public final CustomProperties copy() {
        CustomProperties copy = new CustomProperties();
        for (DocumentProperty property : items) {
            copy.add(property.name, property.value).label = property.label;
        }
        return copy;
    }
}
