package app.codec;

import java.util.ArrayList;

/**
 * The indirect objects of a PDF being written that the document writer writes before its catalog (pages,
 * outlines, annotations): PdfDocumentWriter writes them all in one go.
 */
public final class ObjectTable {
    public final ArrayList<PdfObject> items = new ArrayList<>();

    public void write(PdfWriter writer) {
        for (PdfObject item : items) {
            item.write(writer);
        }
    }
}
