// Stand-in: the visitor that gives the copied text of a plain table-of-contents entry (no \h switch) its entry style; here each copied node passes through unchanged (neutral results: the second node).
package app.layout;

public class PlainEntryVisitor implements EntryVisitor {
    public int styleId;
    public ShapeListener styles;

    public PlainEntryVisitor(int styleId, ShapeListener styles) {
        this.styleId = styleId;
        this.styles = styles;
    }

    @Override
    public DocumentNode combine(DocumentNode first, DocumentNode second, boolean merging, MergeListener listener) {
        return second;
    }
}
