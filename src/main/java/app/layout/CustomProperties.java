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
}
