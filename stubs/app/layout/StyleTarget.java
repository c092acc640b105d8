package app.layout;

/**
 * Stand-in for the engine type StyleTarget: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the element queries below are the ones Item (an HTML element) implements. The real work belongs to the engine area that owns this type.
 */
public interface StyleTarget extends ElementRef {
    default java.lang.String getAttribute(java.lang.String p0) { return null; }
    default java.lang.String getAttribute(java.lang.String p0, java.lang.String p1) { return null; }
    default java.lang.String ownText() { return null; }
    default StyleTarget parentElement() { return null; }
    default StyleTarget[] childElementsArray() { return null; }
    default java.lang.String language() { return null; }
    default StyleTarget previousElementSibling() { return null; }
    default StyleTarget nextElementSibling() { return null; }
    default java.lang.String attr(java.lang.String p0, java.lang.String p1) { return null; }
    default java.lang.String attrOrNull(java.lang.String p0) { return null; }
    default java.lang.String[] classNamesArray() { return null; }
    default boolean isFirstTextBlank() { return false; }
    default boolean isLastTextBlank() { return false; }
    default boolean isShadowRoot() { return false; }
    default boolean isLastChild() { return false; }
    default boolean hasTextChild() { return false; }
    default boolean hasTextNodes() { return false; }
    default StyleTarget firstElementChild() { return null; }
    default boolean hasSingleElementChild() { return false; }
    default java.lang.String getNamespace() { return null; }
    default java.lang.String getTagName() { return null; }
    default app.layout.ElementRef getParent() { return null; }
    default java.lang.String getLocalName() { return null; }
}
