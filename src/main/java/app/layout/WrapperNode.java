package app.layout;

/** A node that wraps content (NumberedSpan is one): its marker type tells LabelUtil.locateTextTarget how to resolve it (0 searches backward, 1 forward, others resolve to the node itself). */
public interface WrapperNode {
    int getMarkerType();
}
