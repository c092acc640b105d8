package app.layout;

/**
 * A special character in a paragraph (node type 26, "SpecialChar"): an inline text node holding one character with
 * its run format; the field characters (FieldRun: start 22, separator 23, end 24) and the tab entries (visitTabField
 * falls back to visitChild) are special characters. The chart code's Child (a series' data range) was another type
 * under the same name; it is the stand-in DataRange now.
 */
public class Child extends TextNode {
    public Object context;
    /** The property access over the paragraph's style whose tab stops ParagraphWriter merges with the paragraph's own (ElementContext.getChild sets it). */
    public ParagraphStyle2 defaults;
    public FrameNode firstFrame;
    public Object formData;
    /** The node's name (TreeBuilderVisitor writes or skips it by name). */
    public String name;
    public FrameNode lastFrame;
    public Object next;
    public Object previous;
    public Object source;
    public Child(app.layout.BaseDocument p0, char p1, Object p2) { super(p0, (TextFormat) p2); this.text = String.valueOf(p1); }
    public Child() { super(null, null); }
    public app.layout.Child copy() { try { return (app.layout.Child) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getFormData() { return this.formData; }
    @Override
    public int getNodeType() { return 26; }
    @Override
    public boolean acceptVisitor(NodeVisitor visitor) { return DocumentNode.shouldContinue(visitor.visitChild(this)); }
    // Stand-in: the value under the key, or the default (ParagraphWriter); no value is looked up here, the default is given.
    public int getOrDefault(int key, int defaultValue) { return defaultValue; }
}
