package app.layout;

/**
 * Base of the decoration handlers (FrameBorderHandler): each kind of decoration a layout node can
 * carry says its kind, whether it flows with the content, and how the node's decoration is made or
 * cleared.
 */
public abstract class DecorationHandler {
    public DocumentLayouter layoutContext;

    public DecorationHandler(DocumentLayouter layoutContext) {
        this.layoutContext = layoutContext;
    }

    public abstract int getKind();

    public abstract boolean isFlowing();

    public abstract BaseLayoutNode getOrCreateBorder(LayoutNode4 node, boolean create);

    public abstract void clearBorder(LayoutNode4 node);
}
