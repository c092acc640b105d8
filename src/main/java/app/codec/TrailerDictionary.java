package app.codec;

/**
 * The trailer of a PDF being written: the size of the cross-reference table, the catalog (/Root), the
 * document information (/Info, if any) and the file identifier (/ID, written twice as the file is new).
 * The cross-reference section writes it after its table.
 */
public final class TrailerDictionary {
    public final ObjectTable objects;
    public final DocumentCatalog catalog;
    public final PdfObject info;
    public final byte[] fileId;
    public final Encryption encryption;

    public TrailerDictionary(ObjectTable objects, DocumentCatalog catalog, PdfObject info, byte[] fileId,
            Encryption encryption) {
        this.objects = objects;
        this.catalog = catalog;
        this.info = info;
        this.fileId = fileId;
        this.encryption = encryption;
    }

    /** The objects are those the writer numbered; /Size counts them and the free object 0. */
    public void writeTo(PdfWriter writer) {
        writer.write("<<");
        writer.write("/Size " + (writer.objects.size() + 1));
        writer.write("/Root " + catalog.getReference());
        if (info != null)
            writer.write("/Info " + info.getReference());
        if (fileId != null) {
            String id = StringUtil.toHex(fileId, 0, fileId.length, true);
            writer.write("/ID[<" + id + "><" + id + ">]");
        }
        writer.write(">>");
    }
}
