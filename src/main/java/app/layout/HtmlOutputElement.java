package app.layout;

/**
 * An element of the HTML output by its tag name (span, p, ...), as the style builder creates it.
 */
public class HtmlOutputElement {
    public String name;

    public HtmlOutputElement(String name) {
        this.name = name;
    }

    public static HtmlOutputElement create(String name) {
        return new HtmlOutputElement(name);
    }
}
