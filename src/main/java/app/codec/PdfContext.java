package app.codec;

/**
 * The state of one PDF being written (the writer's context, PdfDocumentWriter): the document model and its
 * settings, the one writer that numbers and writes the objects, the catalog, the objects written before it,
 * the resources, the rendered content, where the file goes, its identifier and whether it is written.
 */
public final class PdfContext {
    public final DocumentContext model;
    public final PdfWriter output;
    public final DocumentCatalog catalog;
    public final ObjectTable objects;
    public final ResourceSet resources = new ResourceSet();
    public final GraphicsState.Resources documentResources;
    public ContentTree content;
    public OutputTarget target;
    public byte[] fileId;
    public boolean finished;

    public PdfContext(OutputSink stream, DocumentSettings settings) {
        this.model = new DocumentContext(settings);
        this.output = new PdfWriter(stream);
        // The file starts with its header (ISO 32000-1 7.5.2); the offsets objects and startxref keep are stream positions,
        // so they count it in. 1.5: the lowest version of the names the writer writes (/PageMode /UseOC for page mode 4, PDF 1.5; /CA,
        // /ca, /Lang, /MarkInfo, /Metadata PDF 1.4); it writes a cross-reference table, no 1.5 object or xref streams.
        this.output.write("%PDF-1.5\r\n");
        this.catalog = new DocumentCatalog(model);
        this.objects = new ObjectTable(catalog);
        this.documentResources = model.document.resources;
    }
}
