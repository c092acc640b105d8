package app.layout;

/**
 * The save options of PDF: save format 40, the format EditRange hands to PdfDocumentWriter, which
 * reads them as these options. compliance is 0 (none) or 1 (PDF/A), jpegQuality 0 to 100 and
 * pageMode 0 to 4 (PdfDocumentWriter rejects other values); mode is the value
 * TextLineRenderer.renderBookmark tests. encryption and settings are only checked for null by
 * their readers.
 */
public class PdfSaveOptions extends FillProperties {
    public int compliance;
    public int jpegQuality;
    public int pageMode;
    public int mode;
    // Stand-in: PdfDocumentWriter.initialize requires the encryption options of every PDF save, and no file sets them or
    // reads a member of them, so the options make them themselves, as they do settings; their members are not shown.
    public Object encryption = new Object();
    // Stand-in: EditRange.saveDocument requires these settings of every PDF save before any saver is picked, and no file sets
    // them or reads a member of them, so the options make them themselves; their members are not shown.
    public Object settings = new Object();
    /** The document outline's options; PdfDocumentWriter hands them to the writer settings and only checks them for null. */
    // Stand-in: PdfDocumentWriter.createHandler, initialize and finish require them of every PDF save, and no file sets them
    // or reads a member of them, so the options make them themselves, as they do settings; their members are not shown.
    public Object outline = new Object();
    public boolean exportFormFields;

    @Override
    public int getSaveFormat() {
        return 40;
    }
    /** The metadata options; PdfDocumentWriter:98 builds them into the writer settings. */
    public PdfMetadataOptions metadata = new PdfMetadataOptions();
    /** The font embedding options; PdfDocumentWriter:144 resolves them against the document into the writer settings. */
    public PdfFontEmbeddingOptions fontEmbedding = new PdfFontEmbeddingOptions();
}
