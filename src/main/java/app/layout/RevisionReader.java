package app.layout;

/**
 * Reads the tracked changes of an annotation element (RunPropertiesParser): an insertion or deletion
 * annotation becomes the run's RevisionMark, as w:ins and w:del do in RunPropertyReader.
 */
public final class RevisionReader {
    // Stand-in: the element and type names RunPropertiesParser switches on (annotation 8, content 11); no file gives the whole list, so it is empty (indexOf gives -1).
    public static final app.codec.ContentTypeTable names = new app.codec.ContentTypeTable();
    private RevisionReader() {
    }

    /** The mark of kind 0 (insertion, format key 14) or 1 (deletion, key 12) with the annotation's author and date. */
    public static RevisionMark createRevision(CommentProperties properties, int kind) {
        return new RevisionMark(kind, properties.author, properties.date);
    }
}
