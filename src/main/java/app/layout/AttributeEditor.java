package app.layout;

/** Keyed cell formatting of a writer's current position: set, read as set or as inherited, cleared. */
public interface AttributeEditor {
    void setCellAttr(int key, Object value);

    Object getDirectCellAttr(int key);

    Object getInheritedCellAttr(int key);

    void clearCellAttrs();
}
