package app.layout;

/**
 * A paragraph-level span to lay out: the document node it comes from, the frame configuration and
 * the chart/run properties applied to the frame built for it, and the requests merged into it.
 */
public abstract class LayoutRequest extends Span2 {
    public DocumentNode node;
    public HashBuilder frameConfig;
    public Object chartProperties;
    public Object runProperties;
    public Object columnInfo;
    public ElementContext elementContext;
    public boolean continued;
    public boolean alwaysVisible;
    public final java.util.ArrayList<LayoutRequest> requests = new java.util.ArrayList<>();

    /** Merges another request into this one; it is laid out with this one. */
    public void addRequest(LayoutRequest request) {
        this.requests.add(request);
    }

    /** Lays the request out if that has not been done yet. */
    public abstract void ensureLayout();

    /** The span that stands for the laid-out request in its story. */
    public abstract Span2 createSpan();

    /** Whether the request lays out nothing visible (LayoutBox.isVisibleFrame: a row whose request is not blank is visible). */
    public abstract boolean isBlank();

    /** The link from the request's style to its page (ChainWidget.getLayoutState asks its page). */
    public final StyleLink styleLink = new StyleLink();
}
