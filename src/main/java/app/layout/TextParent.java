package app.layout;

/**
 * The node a text run sits in as the run records it (TextNode.parent), with the one member a caller uses through that
 * field: the parent's run format, which ParagraphBreakWriter takes as the base of a fallback-font tab format. A
 * written type: no file shows which nodes hold runs this way, so none implements it yet.
 */
public interface TextParent {
    TextFormat getFormat();
}
