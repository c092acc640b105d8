package app.layout;

/** Puts a converted node in a shape's place (ShapeConverter removes the shape right after). */
public final class ShapeReplacer {
    private ShapeReplacer() {
    }

    /** Inserts the replacement just before the shape in the shape's parent. */
    public static void replace(DocumentNode replacement, Shape shape) {
        shape.getParentNode().insertChildBefore(replacement, shape);
    }
}
