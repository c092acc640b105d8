// Stand-in: the annotation reader's schema, written from its caller AnnotationHandler (its `handler` field; processContent hands each annotation content element to contentReader.read). The TYPES name table it also reads is given by no file and is left unwritten.
package app.layout;

public class AnnotationSchema {
    /** Reads one annotation content element (AnnotationHandler.processContent). */
    public ContentReader contentReader;

    /** What contentReader is: it reads the current content element with the comment's properties. */
    public interface ContentReader {
        void read(ReadContext context, Layout state, TextFormat output, CommentProperties properties);
    }
}
