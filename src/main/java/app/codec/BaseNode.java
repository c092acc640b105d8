package app.codec;

/**
 * Stand-in for the engine type BaseNode: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BaseNode extends NodeVisitor {
    public Object bounds;
    public Object entries;
    public Object paths;
    public void accumulate(app.codec.Flag p0) {  }
    public void apply(app.codec.Label p0) {  }
    public void applyToCopies(app.codec.Label p0) {  }
    public void attach(app.codec.DocumentSource p0) {  }
    public void begin(app.codec.Label p0) {  }
    public void beginGroup(app.codec.DocumentSource p0) {  }
    public void beginNode(app.codec.Flag p0) {  }
    public Object beginVisit(app.codec.PackedPoint p0) { return null; }
    public Object collect(app.codec.DocumentSource p0, boolean p1) { return null; }
    public void collectChildren(app.codec.Flag p0) {  }
    public void combineWith(app.codec.PathOutline p0) {  }
    public void createBuffer(app.codec.Flag p0) {  }
    public void detectAnchors(app.codec.DocumentSource p0) {  }
    public void endGroup(app.codec.DocumentSource p0) {  }
    public void endNode(app.codec.DocumentSource p0) {  }
    public void endShape(app.codec.Flag p0) {  }
    public Object endVisit(app.codec.PackedPoint p0) { return null; }
    public void endVisit(app.codec.DocumentSource p0) {  }
    public void enterGroup(app.codec.Flag p0) {  }
    public void enterSource(app.codec.DocumentSource p0) {  }
    public void exitGroup(app.codec.Flag p0) {  }
    public void exitSource(app.codec.DocumentSource p0) {  }
    public void fanOutInput(app.codec.PathOutline p0) {  }
    public boolean filter(app.codec.TaggedElement p0) { return false; }
    public void flattenCurve(app.codec.BezierCurve p0) {  }
    public boolean matches(app.codec.TaggedElement p0) { return false; }
    public void onFlag(app.codec.Flag p0) {  }
    public void onLabel(app.codec.Label p0) {  }
    public void onPathOutline(app.codec.PathOutline p0) {  }
    public void onBezierCurve(app.codec.BezierCurve p0) {  }
    public void popTransform(app.codec.DocumentSource p0) {  }
    public void resetTo(app.codec.DocumentSource p0) {  }
    public app.codec.DocumentSource result() { return null; }
    public void setupCopies(app.codec.Label p0) {  }
    public void startNode(app.codec.DocumentSource p0) {  }
    public void storeState(app.codec.Flag p0) {  }
    public void transformBounds(app.codec.BezierCurve p0) {  }
    public void transformCurve(app.codec.BezierCurve p0) {  }
    public void transformOutline(app.codec.PathOutline p0) {  }
    public void visit(app.codec.DocumentSource p0) {  }
    public void visitBezier(app.codec.BezierCurve p0) {  }
    public void visitFlag(app.codec.Flag p0) {  }
    /** A group's children are visited between pushState and emitChildren. */
    public void pushState(app.codec.DocumentSource p0) {  }
    public void emitChildren(app.codec.DocumentSource p0) {  }
    public void visitElement(app.codec.Flag p0) {  }
    public void visitElement(app.codec.TextElement p0) {  }
    public void visitChild(app.codec.FieldNode p0) {  }
    public void visitGroup(app.codec.DocumentSource p0) {  }
    public void visitPackedPoint(app.codec.PackedPoint p0) {  }
    public void visitPath(app.codec.PathOutline p0) {  }
    public void visitRootGroup(app.codec.PackedPoint p0) {  }
    public void visitShape(app.codec.Flag p0) {  }
    public void visitText(app.codec.TextElement p0) {  }
    public void visitTextElement(app.codec.TextElement p0) {  }
    public void visitTextRun(app.codec.TextElement p0) {  }
    // Stand-in: whether a child is taken into the copies (Repeater overrides it).
    public boolean isChildValid(app.codec.DrawingTreeElement p0) { return false; }
    // Stand-in: an extra element met in the walk (SplitCollector overrides it).
    public void visitExtra(app.codec.ExtraElement p0) {  }
    // Stand-in: a text block met in the walk (MetafileRenderer overrides it and resolves the block with itself as the visitor).
    public void visitTextBlock(app.codec.TextBlock p0) {  }
    // Stand-in: a text block taken into the walk's result (PathFlattener overrides it and adds the block to its path).
    public void accept(app.codec.TextBlock p0) {  }
    // Stand-in: a text block laid out in the copies (Repeater overrides it); no file calls it through the base.
    public void layoutCopies(app.codec.TextBlock p0) {  }
    // Stand-in: a text block met in the walk (SplitCollector overrides it and adds the block to its list); no file calls it through the base.
    public void visitBlock(app.codec.TextBlock p0) {  }
}
