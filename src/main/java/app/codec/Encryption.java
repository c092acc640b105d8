package app.codec;

/**
 * The encryption of the PDF being written, which the trailer and the cross-reference section are
 * given; null when the document is written unencrypted, as PdfDocumentWriter always writes it. No file
 * uses a member of it yet.
 */
public class Encryption {
}
