package app.layout;

/**
 * The laid-out node of a bookmark span, as LayoutVisitor.visitBookmark takes it; RenderListener hands it to
 * TextLineRenderer.renderBookmark, which reads the span's kind and its container.
 */
public final class BookmarkNode extends LaidOutTextNode {
    public BookmarkNode(Part source) {
        super(source, null);
    }

    @Override
    public final void accept(LayoutVisitor visitor) {
        visitor.visitBookmark(this);
    }
}
