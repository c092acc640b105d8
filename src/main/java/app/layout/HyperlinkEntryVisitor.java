// Stand-in: the visitor that gives the copied text of a hyperlinked table-of-contents entry (the \h switch) its entry style; here each copied node passes through unchanged (neutral results: the second node).
package app.layout;

public class HyperlinkEntryVisitor implements EntryVisitor {
    public int styleId;
    public ShapeListener styles;

    public HyperlinkEntryVisitor(int styleId, ShapeListener styles) {
        this.styleId = styleId;
        this.styles = styles;
    }

    @Override
    public DocumentNode combine(DocumentNode first, DocumentNode second, boolean merging, MergeListener listener) {
        return second;
    }
}
