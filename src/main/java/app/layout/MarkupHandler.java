// Stand-in: reads a markup element met inside a table (TableElementParser, element 3); it reads nothing here (neutral results: nothing read). Its tag table (AnnotationParser's MarkupHandler.tags) is not given.
package app.layout;

import app.codec.ContentTypeTable;

public final class MarkupHandler {
    // Stand-in: the markup names AnnotationParser tests (a comment's type at index 7, its content child at 8, as RunPropertiesParser's twin reads RevisionReader.names); no file gives the list, so it is empty (indexOf gives -1: the annotation is skipped whole).
    public static final ContentTypeTable tags = new ContentTypeTable();

    private MarkupHandler() {
    }

    public static void parse(ReadContext context) {
    }
}
