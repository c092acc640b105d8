// Stand-in: the block an ODF field element is written in (OdfFieldExporter wraps each field element in begin/end and hands it the field's result run); it writes nothing here (neutral results: begin, end and addChunk do nothing).
package app.layout;

public class BlockWriter {
    public OdtExportContext context;

    public BlockWriter(OdtExportContext context) {
        this.context = context;
    }

    public void begin() {
    }

    public void end() {
    }

    public void addChunk(FormatState chunk) {
    }
}
