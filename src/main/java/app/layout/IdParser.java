// Stand-in: parses a shape's "modelId" attribute text (ShapeParser); it parses nothing here (neutral results: null).
package app.layout;

public final class IdParser {
    private IdParser() {
    }

    public static Object parse(String text) {
        return null;
    }
}
