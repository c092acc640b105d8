package app.layout;

/**
 * The anchor of a shape among an element's records: its id (EscherConverter numbers them from 1
 * in the order added), the shape's id and the anchor rectangle (left, top, right, bottom), which
 * readFrame turns back into the shape's AnchorInfo (property 4156). The record's type and byte
 * layout are not shown by its callers, so it is read and written as ElementBase does (raw body).
 */
public final class AnchorRecord extends ElementBase {
    public int id;
    public int shapeId;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public AnchorRecord(int id, int shapeId, AnchorInfo anchor) {
        this.id = id;
        this.shapeId = shapeId;
        this.left = anchor.left;
        this.top = anchor.top;
        this.right = anchor.right;
        this.bottom = anchor.bottom;
    }
}
