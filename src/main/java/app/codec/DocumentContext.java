package app.codec;

/**
 * What the objects of one PDF being written share: the writer settings, the document (its resources and
 * outline tree), the page height and the graphics state the content streams are written with.
 */
public class DocumentContext {
    public DocumentSettings settings;
    public final GraphicsState.Document document;
    public float pageHeight;
    public GraphicsStateWriter stateWriter = new GraphicsStateWriter();
    /** The document's encryption; null writes it unencrypted. */
    public Encryption encryption;

    public DocumentContext(DocumentSettings settings) {
        this.settings = settings;
        this.document = new GraphicsState.Document(this);
    }

    /** The tagged structure gathered while the pages are written (PdfDocumentWriter builds the parent tree from it). */
    public StructureInfo structure = new StructureInfo();
}
