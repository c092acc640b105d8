package app.layout;

/**
 * A node that carries run formatting of its own (a paragraph's mark, a text container): the keyed
 * values set on it, the values in force after inheritance, and the cell it sits in.
 */
public interface RunPropertiesHolder {
    ByteBuffer2 getRunProperties();

    void setRunProperties(ByteBuffer2 runProps);

    void clearRunAttrs();

    Object getDirectRunAttr(int key);

    void setRunAttr(int key, Object value);

    void removeRunAttr(int key);

    /** The run properties in force for the key, the node's own or inherited. */
    ByteBuffer2 fetchRunProperties(int key);

    /** The value in force for the key, looked up through the styles when the node has none. */
    Object fetchInheritedRunAttr(int key);

    ElementContext getCell();

    BaseDocument getEditContext();
}
