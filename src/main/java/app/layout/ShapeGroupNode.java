package app.layout;

/** A node of type 9 that holds the shape of an embedded object field (ContentParser moves it before the field start; the shape is its type 18 child). */
public abstract class ShapeGroupNode extends ParentNode<DocumentNode> {
}
