package app.layout;

/**
 * A document node that carries a run format (ContentParser: the node left last after a field
 * instruction is read gives the FieldEnd a deep copy of its format). TextNode, the base of runs, plays it.
 */
public interface FormattedNode {
    TextFormat getFormat();
}
