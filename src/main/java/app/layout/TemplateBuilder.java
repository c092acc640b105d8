package app.layout;

// Stand-in: builds the text template of a shape type for the writer (LabelUtil writes it when it has text); no templates are given, so there is none here (neutral results: null).
public final class TemplateBuilder {
    private TemplateBuilder() {
    }

    public static String buildTemplate(int shapeType) {
        return null;
    }
}
