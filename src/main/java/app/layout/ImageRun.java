package app.layout;

/**
 * A named run of the layout (FieldConverter maps a node of type 9 to one and registers it under its
 * name; a reference, mapped from a bookmark end, points back at the registered run through source).
 */
public abstract class ImageRun extends Span2 {
    public String name;
    /** The registered run of the same name this one refers to, or null. */
    public ImageRun source;

    public String getName() {
        return this.name;
    }
}
