package app.layout;

/**
 * The reference helper of an ODT field export (OdfFieldExporter.refHelper): made for the export it serves,
 * which it keeps; no caller asks it anything else.
 */
public class ExportHelper {
    public OdtExportContext context;

    public ExportHelper(OdtExportContext context) {
        this.context = context;
    }
}
