package app.layout;

import app.codec.DocumentSource;

/** A legend key: its drawing (handle), its width and height, and its kind. */
public final class LabelPoint {
    /**
     * All fields are public and mutable, and the constructor stores its arguments without checking
     * them.
     */
    public float width;
    public int kind;
    public float height;
    public DocumentSource handle;

    public LabelPoint(DocumentSource handle, float width, float height, int kind) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }
}
