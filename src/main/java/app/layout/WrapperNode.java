package app.layout;

/** A node that wraps content (NumberedSpan is one): its marker type tells LabelUtil.locateTextTarget how to resolve it (0 searches backward, 1 forward, others resolve to the node itself). */
public interface WrapperNode {
    // Stand-in body: NumberedSpan, the one implementer, does not override it; no file gives its marker, so -1, which LabelUtil.locateTextTarget resolves to the node itself, as for a node that is not a wrapper.
    default int getMarkerType() { return -1; }
}
