package app.layout;

/** A node of an XHTML tree (element, text, comment ...) as selectors and styles read it. */
public interface XhtmlNode extends StyleTarget {
    String getAttributeOrDefault(String name, String defaultValue);

    /** StyleTarget's two-argument getAttribute is the same job as getAttributeOrDefault. */
    @Override
    default String getAttribute(String name, String defaultValue) {
        return getAttributeOrDefault(name, defaultValue);
    }

    ElementRef[] getChildren();

    ElementRef getParent();

    String getNamespaceUri();

    String getPrefix();

    String getLocalName();

    String getLanguage();

    boolean isText();

    boolean isCData();

    boolean isComment();

    boolean isProcessingInstruction();

    boolean isDocumentFragment();

    boolean isSelfClosing();

    String[] getClasses();

    String getAttribute(String attributeName);

    ElementRef getNextSibling();

    ElementRef getPreviousSibling();

    ElementRef getFirstChild();

    boolean hasSingleChild();
}
