package app.layout;

/** The document a reader or writer reports on: its logger (null when nobody listens). */
public class DocumentModel {
    public DocumentLogger logger;
    /** The document's properties (PageRenderer asks whether they are in compatibility mode). */
    public ModelProperties docProps = ModelProperties.NONE;
}
