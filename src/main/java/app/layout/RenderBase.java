package app.layout;

/**
 * A timed node of the laid-out tree: the part it stands for (source) and the time, in seconds, at which it
 * starts. The LayoutVisitor is told where it opens and where it closes (enter and leave, always paired);
 * subclasses walk their parts in between and work their times out from the part's offsets.
 */
public class RenderBase extends LaidOutTextNode {
    public float seconds;

    public RenderBase(Part source) {
        super(source, null);
    }

    /** A plain timed node holds nothing between its enter and its leave. */
    @Override
    public void accept(LayoutVisitor visitor) {
        visitor.enter(this);
        visitor.leave(this);
    }

    // Stand-in: walks a part's content into the visitor (TimedRenderNode hands a row's and a segment's content here); the per-kind timed nodes belong to the timeline code, so nothing is visited yet.
    public static void renderNode(LayoutVisitor visitor, Part content) {
    }

    public float getStartSeconds() {
        return this.seconds;
    }

    public void setSeconds(float seconds) {
        this.seconds = seconds;
    }

    // Stand-in: the time the node ends, which TimedBox overrides from its part's offsets; no caller reads it on a plain node, so it gives the start.
    public float getEndSeconds() {
        return this.seconds;
    }

    // Stand-in: how long the node lasts, in seconds (TimedRenderNode overrides it from its packed range); a plain timed node has none.
    public float getDuration() {
        return 0f;
    }
}
