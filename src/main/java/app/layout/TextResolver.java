package app.layout;

// Stand-in: resolves a font text against the document styles (LabelUtil.resolveText); the resolution is not shown, so the text is passed through (neutral results: the input).
public final class TextResolver {
    private TextResolver() {
    }

    public static String resolve(String text, DocumentStyles styles) {
        return text;
    }
}
