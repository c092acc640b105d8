package app.codec;

/**
 * The rendered content of a PDF being written (PdfContext.content): what the document's renderer gives back
 * (PdfDocumentWriter.finish), walked later by the structure-tree builder of a tagged document. PdfContext only
 * stores it; its members come with the PDF renderer that builds it.
 */
public class ContentTree {
}
