package app.codec;

/**
 * The content a drawing element stands for (a text or group element's contentRef), by its id.
 */
public final class ContentRef {
    public final int id;

    public ContentRef(int id) {
        this.id = id;
    }
}
