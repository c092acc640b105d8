package app.layout;

/** A node of a styled document tree, as its neighbours and parent are handed out. */
public interface ElementRef {
    /** The node's parent, null at the top. */
    ElementRef getParent();

    /** The node's tag name without a prefix ("ul" for an XHTML ul element). */
    String getLocalName();
}
