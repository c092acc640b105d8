package app.codec;

/**
 * The rendered content of a PDF being written (PdfContext.content): what the document's renderer gives back
 * (PdfDocumentWriter.finish), walked later by the structure-tree builder of a tagged document. PdfContext only
 * stores it; its members come with the PDF renderer that builds it.
 */
public class ContentTree {

    // Stand-in: walking the tree into the structure-tree builder (PdfDocumentWriter writes the structure tree from it) is not done yet.
    public void accept(StructureTreeBuilder builder) {
    }
}
