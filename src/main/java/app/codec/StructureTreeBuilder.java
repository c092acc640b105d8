package app.codec;

import java.util.ArrayDeque;

/**
 * Builds the structure tree of a tagged document while the content tree is walked
 * (PdfDocumentWriter): made with the document model, it keeps the tree's root and a stack of the
 * open elements, the root pushed first so that top-level elements attach to it. The walk's visit
 * steps are not written: no caller shows them.
 */
public final class StructureTreeBuilder {
    public final DocumentContext model;
    public StructTreeRoot root;
    public final ArrayDeque<PdfObject> stack = new ArrayDeque<>();

    public StructureTreeBuilder(DocumentContext model) {
        this.model = model;
    }
}
