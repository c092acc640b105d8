package app.layout;

/**
 * A request to lay out one block: the node it comes from, its node type, the frame configuration
 * and the chart/run properties applied to the frame built for it, and the requests merged into it.
 */
public class LayoutRequest {
    public Object node;
    public int nodeType;
    public Object frameConfig;
    public Object chartProperties;
    public Object runProperties;
    public Object columnInfo;
    public ElementContext elementContext;
    public boolean continued;
    public boolean alwaysVisible;
    public final java.util.ArrayList<LayoutRequest> requests = new java.util.ArrayList<>();

    public int getNodeType() {
        return this.nodeType;
    }

    /** Merges another request into this one; it is laid out with this one. */
    public void addRequest(LayoutRequest request) {
        this.requests.add(request);
    }
}
