package app.layout;

/** A paragraph attribute value that knows the size settings it belongs to: NodeCursor.setCellAttr sets owner to the cell's ShapeSize, or the page setup's, before storing the value. */
public class OwnedAttribute {
    public ShapeSize owner;
}
