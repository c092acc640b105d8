package app.layout;

import app.codec.DocumentSource;

/** Holds x,y position and label handle */
public final class LabelPoint {
    /**
     * All fields are public and mutable, and the constructor stores its arguments without checking
     * them.
     */
    public float offsetX;
    public int index;
    public float offsetY;
    public DocumentSource handle;

    public LabelPoint(DocumentSource handle, float offsetX, float offsetY, int index) {
        this.handle = handle;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.index = index;
    }
}
