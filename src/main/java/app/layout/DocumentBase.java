package app.layout;

/** The document a context belongs to (PageRenderer reads a context's document and takes it as a DocumentModel when it is one). No file uses a member of it yet. */
public interface DocumentBase {
}
