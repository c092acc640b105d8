package app.layout;

// Stand-in: the property template of a shape type (Shape.getDefaultProperty falls back to global defaults without one); no templates are given, so there is none here (neutral results: null).
public final class ShapeTemplateBuilder {
    private ShapeTemplateBuilder() {
    }

    public static AttributeMap forShapeType(int shapeType) {
        return null;
    }
}
