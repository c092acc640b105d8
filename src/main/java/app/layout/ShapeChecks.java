package app.layout;

// Stand-in: kind checks on shapes (LabelUtil: special shapes keep their gradient flip; alternate content may hand over its fallback); the kinds are not shown, so no shape matches here (neutral results: false).
public final class ShapeChecks {
    private ShapeChecks() {
    }

    public static boolean isSpecialShape(Shape shape) {
        return false;
    }

    public static boolean isAlternateContent(Shape shape) {
        return false;
    }
}
