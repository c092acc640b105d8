package app.layout;

/**
 * A node that wraps content (NumberedSpan is one): its marker type tells LabelUtil.locateTextTarget how to resolve it.
 * 0 takes a content control that is its previous sibling or encloses it, else walks forward (Scanner.moveNext with
 * true) to one; 1 takes its next sibling or parent control, else walks back (false) to a control, a named container or
 * a text node; others resolve to the node itself. Both walks stay within the node's parent. LabelUtil's own comments
 * name the two walks the other way round.
 */
public interface WrapperNode {
    // Stand-in body: NumberedSpan, the one implementer, does not override it; no file gives its marker, so -1, which LabelUtil.locateTextTarget resolves to the node itself, as for a node that is not a wrapper.
    default int getMarkerType() { return -1; }
}
