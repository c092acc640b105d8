package app.layout;

/** The flow state of a chain of linked zones (LayoutEngine packs it, asks whether the flow is done and hands it the page sizes of the zones). */
public class FlowState {
    public boolean done;
    public long[] pageSizes;

    public void setPageSizes(long[] pageSizes) {
        this.pageSizes = pageSizes;
    }
}
