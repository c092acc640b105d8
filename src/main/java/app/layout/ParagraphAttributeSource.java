package app.layout;

/**
 * A source of paragraph attributes (a paragraph, a paragraph style), keyed by attribute id: the
 * values set on the node itself and the values in force for it. ListItemMarker, ParagraphStyle2,
 * ParagraphWriter and LayoutCompatibility read and change a paragraph's or a style's attributes
 * through it; the names they use for the same lookup are kept as delegations.
 */
public interface ParagraphAttributeSource {
    /** The value set on the node itself, or null when it has none. */
    Object getDirectAttribute(int key);

    /** The value in force for the node: its own, else the one it inherits or the default. */
    Object getEffectiveAttribute(int key);

    void setProperty(int key, Object value);

    void removeProperty(int key);

    default Object findProperty(int key) {
        return getDirectAttribute(key);
    }

    default Object getOrNull(int key) {
        return getDirectAttribute(key);
    }

    /** The node's own value, with no default applied (ParagraphStyle2's getProperty). */
    default Object getRaw(int key) {
        return getDirectAttribute(key);
    }

    default Object getProperty(int key) {
        return getEffectiveAttribute(key);
    }

    default Object get(int key) {
        return getEffectiveAttribute(key);
    }

    default Object getBooleanProperty(int key) {
        return getEffectiveAttribute(key);
    }

    default void put(int key, Object value) {
        setProperty(key, value);
    }

    default void clear(int key) {
        removeProperty(key);
    }

    // Stand-in: the node keeps no state to clear.
    default void clearState() {
    }
}
