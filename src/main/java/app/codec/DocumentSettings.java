package app.codec;

/**
 * The settings a PDF is written with, made from the document's font settings (the profile).
 */
public class DocumentSettings {
    public Object profile;
    /** External link targets become URI actions; otherwise they open other files (GoToR). */
    public boolean externalUris;
    /** Options of external link actions (bit 1: open in a new window). */
    public int linkOptions;
    /** The catalog's /PageMode (CharUtil.pageModeName); 1 (outlines) falls back to none when there are none. */
    public int pageMode;
    /** 2 writes an XMP /Metadata stream. */
    public int metadataMode;
    /** Tagged PDF: the catalog points at the structure tree and writes /MarkInfo. */
    public boolean tagged;
    /** An /OpenAction going to the first page: fit 0 is /XYZ at the page top with openActionZoom, others a Destination fit type. */
    public boolean openAction;
    public int openActionFit;
    public float openActionZoom;
    /** PDF/A level: 0 none, 3 PDF/A-1b style compliance. */
    public int compliance;
    /** JPEG quality of images, 0..100. */
    public int jpegQuality;
    public DownsampleOptions downsampling;
    public boolean encrypt;
    public int permissions;
    public boolean compressStreams;
    public int compressionLevel;
    public boolean displayDocTitle;
    /** The catalog's /PageLayout. */
    public int pageLayout;
    public boolean hideToolbar;
    public boolean hideMenubar;
    public boolean hideWindowUI;
    public boolean fitWindow;
    public int imageCompression;
    /** The document outline's options (PdfDocumentWriter copies them from the save options). */
    public Object outline;
    /** Whether form fields are written as fields (copied from the save options). */
    public boolean exportFormFields;
    /** Receives the writer's warnings. */
    public app.layout.ErrorListener warningCallback;

    public DocumentSettings(Object profile) {
        this.profile = profile;
    }
    /** The built metadata (PdfDocumentWriter:97); no file reads it yet. */
    public Object metadata;
    /** The resolved font embedding (PdfDocumentWriter:143); no file reads it yet. */
    public Object fontEmbedding;
}
