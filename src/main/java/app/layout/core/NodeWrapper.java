package app.layout.core;

/**
 * A wrapper of a document node, as LabelUtil.wrapNode hands one out (a NodeWrapperImpl, or the one its map already
 * holds for the node). Not the diagram frame app.layout.NodeWrapper. No file uses a member of it yet; its members
 * come when the files that use them land.
 */
public interface NodeWrapper {
}
