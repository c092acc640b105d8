package app.layout;

/** The story element of a paragraph's anchored text (SpanComment reads the layout node it lies in and the frame whose anchor it copies back from). */
public abstract class ParagraphElement extends StoryElement {
    /** The layout node whose children hold the spans (a LayoutNode). */
    public ParentFrameNode node;
    /** The frame the story is anchored by (a LayoutFrame). */
    public FrameNode frame;
}
