package app.layout;

import app.codec.Formattable;

/**
 * A building block of a glossary document (node type 30): a named entry, with its category, kind, scope,
 * flags and GUID, that holds sections (node type 2) of content; a content control shows one as its
 * placeholder. PlaceholderManager creates and finds them by name.
 */
public class PlaceholderEntry extends ParentNode<DocumentNode> {
    public String name = "";
    public String category = "";
    // Stand-in: the entry's gallery (FragmentWalker:433 classifies it through LabelKind); no reader or writer in the
    // files keeps one, so it stays null and classifies as unknown.
    public String gallery;
    public int kind;
    public int scope;
    public int flags;
    public Formattable id;

    public PlaceholderEntry(BaseDocument document) {
        super(document);
    }

    @Override
    public int getNodeType() {
        return 30;
    }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) {
        return accept(visitor);
    }

    @Override
    public boolean canAcceptChild(DocumentNode node) {
        return node.getNodeType() == 2;
    }

    @Override
    public int beforeVisit(NodeVisitor visitor) {
        return visitor.visitBuildingBlockStart(this);
    }

    @Override
    public int afterVisit(NodeVisitor visitor) {
        return visitor.visitBuildingBlockEnd(this);
    }
}
