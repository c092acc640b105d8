package app.layout;

/** Keyed row formatting of a writer's current position: set, read (as set, inherited, or either) and reset. */
public interface AttributeReader {
    void setRowAttr(int key, Object value);

    Object getRowAttr(int key);

    Object getDirectRowAttr(int key);

    Object getInheritedRowAttr(int key);

    void resetRowFormatting();
}
