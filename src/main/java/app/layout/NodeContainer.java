package app.layout;

/** A layout container (a LayoutNode4's container) holding its child nodes as a chain from firstChild through next. */
public class NodeContainer {
    public LayoutNode4 firstChild;

    public boolean hasChildren() {
        return this.firstChild != null;
    }
}
