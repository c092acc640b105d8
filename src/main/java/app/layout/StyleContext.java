package app.layout;

import java.util.ArrayDeque;

/**
 * The style context styles are resolved in. LabelUtil makes one for a shape's text frame (with the
 * document's context accessor and the frame's shape style, an empty one when it has none) and hands it
 * to the geometry, fill and outline resolution; the CSS appliers (StyleApplierBase.applyToNode) read the
 * node style's paragraph, the block style and the top of the style stack from it.
 */
public class StyleContext {
    public TextFrame frame;
    public ContextAccessor accessor;
    public ShapeStyleBase shapeStyle;
    public NodeStyle nodeStyle;
    public DeclarationBlock blockStyle;
    /** The open item spans, innermost on top (peek). */
    public final ArrayDeque<ItemSpan> styleStack = new ArrayDeque<>();

    /** The style of the node being styled: the paragraph it is in. */
    public static class NodeStyle {
        public ParagraphContext paragraph;
    }

    public StyleContext(TextFrame frame, ContextAccessor accessor, ShapeStyleBase shapeStyle) {
        this.frame = frame;
        this.accessor = accessor;
        this.shapeStyle = shapeStyle;
    }

    public NodeStyle getNodeStyle() {
        return nodeStyle;
    }

    public DeclarationBlock getBlockStyle() {
        return blockStyle;
    }
}
