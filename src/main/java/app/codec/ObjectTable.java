package app.codec;

import java.util.ArrayList;

/**
 * The indirect objects of a PDF being written that the document writer writes before its catalog (pages,
 * outlines, annotations): PdfDocumentWriter writes them all in one go. They are the objects the catalog
 * registers: write numbers the catalog and them, so the trailer's /Root and the xref find it.
 */
public final class ObjectTable {
    public final ArrayList<PdfObject> items = new ArrayList<>();
    /** The catalog the objects hang from; nothing else registers it (DocumentCatalog.resolveChildren). */
    public final DocumentCatalog catalog;

    public ObjectTable(DocumentCatalog catalog) {
        this.catalog = catalog;
    }

    /** Numbers the catalog and the objects it refers to through the writer, then writes those objects. */
    public void write(PdfWriter writer) {
        int first = writer.objects.size();
        catalog.register(writer);
        items.addAll(writer.objects.subList(first + 1, writer.objects.size()));
        for (PdfObject item : items) {
            item.write(writer);
        }
    }
}
