package app.layout;

/** Keyed run formatting of a writer's current position: the direct values set there and the one in force. */
public interface AttributeAccess {
    void setRunAttr(int key, Object value);

    void removeRunAttr(int key);

    void clearRunAttrs();

    Object getDirectRunAttr(int key);

    Object getParagraphAttr(int key);
}
