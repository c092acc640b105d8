package app.layout;

// Stand-in: type of PdfSaveOptions.metadata (the PDF save options' metadata), written from its caller PdfDocumentWriter:98, which builds it into the writer settings.
public class PdfMetadataOptions {
    // Stand-in: no file gives what the metadata is built into; nothing reads DocumentSettings.metadata.
    public Object build() {
        return null;
    }
}
