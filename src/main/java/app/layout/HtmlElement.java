package app.layout;

/**
 * An element met while parsing HTML: its tag name, namespace and attributes.
 */
public class HtmlElement {
    public String tagName;
    public String namespace;
    public AttributeList attributes;

    public HtmlElement(String tagName, String namespace, AttributeList attributes) {
        this.tagName = tagName;
        this.namespace = namespace;
        this.attributes = attributes;
    }
}
