// Stand-in: the readers RunPropertiesParser hands a run property's content on to: revisions.contentReader reads an annotation's content element with the comment's properties (case "annotation", type 7), runReader reads an r element met among the run properties (case 43). No file shows either reader, so both read nothing here (neutral: the context and format are left as handed in).
package app.layout;

public final class ReaderRegistry {
    public static final Revisions revisions = new Revisions();
    public static final RunReader runReader = new RunReader();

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

    public static final class RunReader {
        public void readRun(ReadContext context, TextFormat format) {
        }
    }
}
