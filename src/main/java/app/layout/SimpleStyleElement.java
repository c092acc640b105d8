package app.layout;

/**
 * The simple kind of a shape element's style (ShapeElementSource.getStyle makes it for tokens 55 and
 * 67 from the element stream's reader alone). The reader's type is not shown by its caller.
 */
public class SimpleStyleElement extends StyleElement {
    public final Object reader;

    public SimpleStyleElement(Object reader) {
        this.reader = reader;
    }
}
