package app.layout;

/**
 * The frame (kind 32) that holds a laid-out paragraph: its chain of line slots, the request it was
 * built from, its paragraph frames and spans, and the paragraph settings the lines read.
 */
public class LayoutFrame extends FrameNode {
    public FrameSlot slots;
    public FrameSlot firstLine;
    public FrameSlot lastLine;
    public LayoutRequest request;
    public Frameable firstFrame;
    public Span2 firstSpan;
    public Span2 lastSpan;
    public Span2 extra;
    public LinkedNode anchor;
    public Object flow;
    public MathFrame math;
    public MathFrame mathFrame;
    public MathFrame formatting;
    public MathFrame properties;
    public Object payload;
    public int leading;
    public int indent;
    public int offset;
    public boolean enclosed;

    @Override
    public int getNodeType() {
        return 32;
    }

    /** The nearest enclosing LayoutNode: the story or container this frame is laid out in. */
    public LayoutNode getContainer() {
        for (ParentFrameNode p = this.parent; p != null; p = p.parent) {
            if (p instanceof LayoutNode) {
                return (LayoutNode) p;
            }
        }
        return null;
    }

    /** The story node the frame is linked under (LayoutNode.buildLayout/layoutRoot put it there). */
    public StoryElement getStoryElement() {
        return (StoryElement) this.parent;
    }

    public int getLeading() {
        return this.leading;
    }

    public int getIndent() {
        return this.indent;
    }

    public int getOffset() {
        return this.offset;
    }

    public boolean isEnclosed() {
        return this.enclosed;
    }

    /** No line slot laid out yet. */
    public boolean isEmpty() {
        return this.firstLine == null;
    }

    // Stand-in: the frame's block is not kept here yet.
    public Object getBlock() {
        return null;
    }

    // Stand-in: the frame's borders are not kept here yet.
    public BorderBox getBorders() {
        return null;
    }

    // Stand-in: the sizer is not kept here yet.
    public SpanSizer getSizer() {
        return null;
    }

    // Stand-in: the frame's wrap mode (LayoutEngine tests it with CharClass.isAutoFit) is not kept here yet.
    public int getWrapMode() {
        return 0;
    }

    // Stand-in: the style source is not kept here yet.
    public Object getStyleSource() {
        return null;
    }

    // Stand-in: relayout is done elsewhere.
    public void refreshLayout() {
    }

    // Stand-in: updating is done elsewhere.
    public void update() {
    }

    // The transform the paragraph's spans start from (RunLayoutNode copies it for a picture bullet).
    public RunTransform defaultTransform;

    public RunTransform getDefaultTransform() {
        return this.defaultTransform;
    }

    /**
     * The font lookup of the document the frame is laid out for (its layout context's document's
     * font provider, which ShapeLayoutBuilder also hands WordArtTextBuilder for fallback fonts).
     */
    public EditorHandle getFontResolver() {
        return this.getContext().document.getFontProvider();
    }
}
