package app.layout;

/** Visits the items of a shape tree (ShapeItem.accept). */
public interface ShapeVisitor {
    void visit(ShapeItem item);
}
