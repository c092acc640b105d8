package app.layout;

// Stand-in: puts a converted node in place of a shape before the shape is removed (ShapeConverter); the placement rules are not shown, so nothing is placed here (neutral results: none).
public final class ShapeReplacer {
    private ShapeReplacer() {
    }

    public static void replace(DocumentNode replacement, Shape shape) {
    }
}
