package app.layout;

/** The document a reader or writer reports on: its logger (null when nobody listens). */
public class DocumentModel {
    public DocumentLogger logger;
}
