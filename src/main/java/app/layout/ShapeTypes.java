package app.layout;

// Stand-in: tells whether a shape is anchored for the non-legacy save path (ShapeConverter); the test is not shown (neutral results: false).
public final class ShapeTypes {
    private ShapeTypes() {
    }

    public static boolean isAnchored(Shape shape) {
        return false;
    }
}
