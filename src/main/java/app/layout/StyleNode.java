package app.layout;

/** A style entry of a document's styles (TableStyleApplier looks one up by id and type, and walks the base chain of container styles), also what a style source's current entry is (LayoutSlot, where it may be a LayoutNode4). No caller uses a member of it. */
public interface StyleNode {
}
