// Stand-in: reads a markup element met inside a table (TableElementParser, element 3); it reads nothing here (neutral results: nothing read). Its tag table (AnnotationParser's MarkupHandler.tags) is not given.
package app.layout;

public final class MarkupHandler {
    private MarkupHandler() {
    }

    public static void parse(ReadContext context) {
    }
}
