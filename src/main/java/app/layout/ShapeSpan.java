package app.layout;

/** The span a checkbox box comes from (FlowRootNode.source): TextLineRenderer draws a cross over the box when it is checked. */
public abstract class ShapeSpan extends Span2 {
    public abstract boolean isChecked();

    /**
     * The other run of a content control's start/end pair (CheckboxSdtRun.nextRun), under names of their own: Span2's
     * getNext/setNext are its list links (IntrusiveList), which the pair must not replace.
     */
    public abstract Span2 getNextRun();

    public abstract void setNextRun(Span2 next);
}
