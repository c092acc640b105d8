package app.layout;

/** The comments of a document; changed tells that they were changed since the document was loaded. */
public class CommentStore {
    public static boolean changed;
}
