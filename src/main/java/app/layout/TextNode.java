package app.layout;

/**
 * An inline node that carries text with its run format (the run, TextChunk, is one): the format is the inline node's
 * properties. ListItemRenderer's TextNode (an HTML tree's text, {@code new TextNode(" ")}) is another type under the
 * same name (Item's is MarkupText). Members not worked out yet are left out.
 */
public abstract class TextNode extends InlineNode implements FormattedNode {
    public Object context;
    /** The run format: the same TextFormat as the inline node's properties. */
    public app.layout.TextFormat format;
    // Stand-in: no file sets the parent of a text run; null until one does. Typed FormattedNode, the existing
    // node-with-a-run-format type whose one member (getFormat) ParagraphBreakWriter reads through it.
    public FormattedNode parent;
    public java.lang.String text;
    public app.layout.TextFormat textFormat;

    protected TextNode(BaseDocument document, TextFormat format) {
        super(document, format);
        this.format = format;
    }

    /** The copy gets its own run format, as Shape and MathTreeNode deep-clone theirs, so edits to it leave the source alone. */
    @Override
    public DocumentNode cloneNodeWith(boolean deep, MergeListener listener) {
        TextNode copy = (TextNode) super.cloneNodeWith(deep, listener);
        copy.format = copy.properties = this.format.deepClone();
        return copy;
    }

    public app.layout.TextFormat getFormat() { return this.format; }
    public app.layout.TextFormat getRunFormat() { return this.format; }
    /** The run is hidden text (its vanish toggle, key 130, is on). */
    public boolean isHidden() { return ((ColorValue2) this.format.getValue(130)).getValue(); }
    /** The inline node's properties: its run format. */
    public app.layout.TextFormat getProperties() { return this.properties; }
    /** The run is a tracked deletion (its format holds the delete revision, key 12): RunWriter writes its text as deleted text. */
    public boolean isDeleted() { return this.format.hasDelete(); }
    /** A symbol run (w:sym): ContentParser marks its format with key 890, and RunWriter writes its characters as w:sym. */
    public boolean isSymbol() { return Boolean.TRUE.equals(this.format.getValue(890)); }
    // Stand-in: the text chunk may be skipped when whitespace collapses (WhitespaceCollapser).
    public boolean isSkippable() { return false; }
    // Stand-in: the context whose table holds the run values the node is compared against (AbstractChartSync.matchesValue, through NodeFactory.keyFor); no file shows it, so an empty one.
    public NodeContext getContext() { return new NodeContext(); }

    /** Stand-in: the type of TextNode.getContext() (AbstractChartSync), not shown by any file: only the table it holds. */
    public static final class NodeContext {
        public Object table;
    }
}
