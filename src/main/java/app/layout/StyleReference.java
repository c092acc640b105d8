package app.layout;

/** A text frame's style reference as LabelUtil reads it: the style entry whose properties give the shape's colour. */
public class StyleReference {
    public Entry styleEntry;

    /** The referenced style entry: its properties. */
    public interface Entry {
        PropertyContainer getProperties();
    }

    public Entry getStyleEntry() {
        return styleEntry;
    }
}
