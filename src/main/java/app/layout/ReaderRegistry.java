// Stand-in: the reader RunPropertiesParser hands an annotation's content on to: revisions.contentReader reads an annotation's content element with the comment's properties (case "annotation", type 7). No file shows the reader, so it reads nothing here (neutral: the context and format are left as handed in). An r met among the run properties (case 43) is read by the shared evaluator, as RunPropertyReader's twin case reads it.
package app.layout;

public final class ReaderRegistry {
    public static final Revisions revisions = new Revisions();

    private ReaderRegistry() {
    }

    /** The revision and comment readers; contentReader reads a comment's content. */
    public static final class Revisions {
        public final ContentReader contentReader = new ContentReader();
    }

    public static final class ContentReader {
        public void read(ReadContext context, TextFormat format, CommentProperties comment) {
        }
    }
}
