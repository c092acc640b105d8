package app.layout;

/**
 * A node that sits in a paragraph's run of text and carries run formatting of its own (a Shape
 * keeps it in extraProperties): the run properties, read and written by key, and the paragraph
 * the node belongs to.
 */
public interface DataNode extends RunNode {
    BaseDocument getDocument();

    /** The paragraph holding this node. */
    ElementContext getParentContext();

    TextFormat getExtraProperties();

    void setExtraProperties(TextFormat properties);

    Object getExtraProperty(int key);

    void setExtraProperty(int key, Object value);

    void removeExtraProperty(int key);

    void clearExtraProperties();

    /** The run property key as it applies here: set on the node, else inherited from its styles. */
    Object resolveAttribute(int key);

    TextFormat resolveFormat(int key);

    int getBlendModeId();

    /** As a run (FormattingDescriber copies a shape among the runs): its own run formatting. */
    default AttributeMap getAttributes() {
        return getExtraProperties();
    }
}
