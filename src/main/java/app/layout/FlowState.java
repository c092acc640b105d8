package app.layout;

/** The flow state of a chain of linked zones (LayoutEngine packs it, asks whether the flow is done and hands it the page sizes of the zones). */
public class FlowState {
    public boolean done;
    public long[] pageSizes;
    /** The layout context of the flow; LayoutEngine.layoutFrame swaps its shared style and restores it. */
    public final FlowContext context = new FlowContext();

    public static class FlowContext {
        public ShapeStyle2 style;
    }

    public ShapeStyle2 getStyle() {
        return context.style;
    }

    public void setPageSizes(long[] pageSizes) {
        this.pageSizes = pageSizes;
    }
}
