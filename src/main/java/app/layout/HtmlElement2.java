package app.layout;

/**
 * An element of the HTML output by its tag name (span, p, ...), as the style builder creates it.
 */
public class HtmlElement2 {
    public String name;

    public HtmlElement2(String name) {
        this.name = name;
    }

    public static HtmlElement2 create(String name) {
        return new HtmlElement2(name);
    }
}
