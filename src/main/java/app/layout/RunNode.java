package app.layout;

/** A node that is a run of text with its own formatting (FormattingDescriber clears the formatting of the run copies it makes). */
public interface RunNode {
    AttributeMap getAttributes();
}
