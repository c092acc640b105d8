package app.codec;

/** Where a paged-format saver writes (DocumentConverter.initialize hands it over; PdfDocumentWriter keeps it on its context). No file uses a member of it yet. */
public interface OutputTarget {
}
