package app.layout;

import java.util.ArrayList;

/**
 * The glossary document (node type 29, "GlossaryDocument"): the document of building blocks
 * (PlaceholderEntry, node type 30) that a main document keeps as its glossary, and whose entries its
 * content controls show as placeholders. It is a SubDocument, so its nodes reach the main document
 * through it; the main document is set after it is made (MainDocumentLoader, FragmentWalker).
 */
public class GlossaryDocument extends SubDocument {
    public GlossaryDocument() {
        super(null);
    }

    @Override
    public int getNodeType() {
        return 29;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    /** Building blocks only. */
    @Override
    public boolean canAcceptChild(DocumentNode node) {
        return node.getNodeType() == 30;
    }

    /** NodeVisitor has no callbacks for the glossary itself; its building blocks are visited. */
    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return 0;
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return 0;
    }

    /** The building blocks as a list over this document's children. */
    public EntryList getEntries() {
        return new EntryList(this);
    }

    /** The building blocks, in order. */
    public ArrayList<PlaceholderEntry> getParts() {
        ArrayList<PlaceholderEntry> parts = new ArrayList<>();
        for (DocumentNode node = this.firstChild; node != null; node = node.nextSibling) {
            if (node.getNodeType() == 30) {
                parts.add((PlaceholderEntry) node);
            }
        }
        return parts;
    }

    // Stand-in: BaseDocument's nesting of layout passes is not kept for the glossary (EditRange also gives false).
    @Override
    public boolean isNested() { return false; }

    // Stand-ins for the rest of BaseDocument's abstract members; no file gives them for the glossary.
    @Override public Editor getEditor() { return null; }
    @Override public DocumentStyles getLayoutCollector() { return null; }
    @Override public Object getItem(int key) { return null; }
    @Override public Object getDocumentObject(int key) { return null; }
    @Override public Object getCustomObject(int key) { return null; }
}
