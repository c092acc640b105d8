package app.layout;

/** The style element ShapeElementSource gives for a start token other than 55 and 67: the stream's reader with the handler's settings and level. */
public class CompositeStyleElement extends StyleElement {
    public Object reader;
    public Object settings;
    public Object level;

    public CompositeStyleElement(Object reader, Object settings, Object level) {
        this.reader = reader;
        this.settings = settings;
        this.level = level;
    }
}
