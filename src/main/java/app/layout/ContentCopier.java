// Stand-in: copies a range's content to an edit node through visitors and handlers (TocField's entries); copies nothing here (neutral result: no effect).
package app.layout;

public final class ContentCopier {
    private ContentCopier() {
    }

    public static void copyWithVisitors(ReaderContext source, DocumentNode target, VisitorList visitors, HandlerList handlers, int mode) {
    }

    public static void copy(ReaderContext source, DocumentNode target, VisitorList visitors, HandlerList handlers, KindBoundary boundary, int mode) {
    }
}
