package app.layout;

/**
 * An element of a parsed markup tree (an SVG element, SvgNode) as the CSS selectors see it: its tag,
 * namespace, classes, attributes, language and text, and its parent, siblings and children. (The
 * drawing-tree node app.codec.DrawingNode is another type.)
 */
public interface MarkupElement {
    String getTagName();

    /** The text of the element's text children, joined. */
    String getText();

    String[] getClasses();

    boolean isEmptyNode();

    String getNamespace();

    MarkupElement getPreviousSibling();

    MarkupElement getNextSibling();

    /** The attribute's value, or fallback when the element has no such attribute. */
    String getAttribute(String name, String fallback);

    String getAttributeOrNull(String name);

    MarkupElement getFirstChild();

    MarkupElement[] getChildArray();

    MarkupElement getParent();

    /** The language in force on the element, "" when none is set. */
    String getLang();

    // Stand-in: whether the element is detached from its tree (SelectorChain skips the match then) is not tracked.
    default boolean isDetached() {
        return false;
    }
}
