// Stand-in: the annotation reader's schema, written from its caller AnnotationHandler (its `handler` field; processContent hands each annotation content element to contentReader.read). Its TYPES name table is given by no file: an empty stand-in.
package app.layout;

public class AnnotationSchema {
    // Stand-in: the names AnnotationHandler tests (an annotation's type at index 7, its annotation child at 8, that child's content at 9, as the twins MarkupHandler.tags and RevisionReader.names); no file gives the list, so it is empty (matchIndex gives -1: the annotation is skipped whole).
    public static final app.codec.ContentTypeTable TYPES = new app.codec.ContentTypeTable();

    /** Reads one annotation content element (AnnotationHandler.processContent). */
    public ContentReader contentReader;

    /** What contentReader is: it reads the current content element with the comment's properties. */
    public interface ContentReader {
        void read(ReadContext context, Layout state, TextFormat output, CommentProperties properties);
    }
}
