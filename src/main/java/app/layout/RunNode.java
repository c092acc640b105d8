package app.layout;

/**
 * A node that is a run of text with its own formatting (FormattingDescriber clears the formatting of the run copies it
 * makes): the inline nodes (InlineNode: runs, special and field characters, form fields) and the shapes (DataNode).
 */
public interface RunNode {
    AttributeMap getAttributes();
}
