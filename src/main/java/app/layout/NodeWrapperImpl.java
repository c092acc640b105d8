package app.layout;

import java.util.Map;

/**
 * The wrapper LabelUtil.wrapNode makes for a document node that its map holds no wrapper for yet. The map keeps
 * the wrappers by node, so that wrapNode hands the same one out again; this constructor, the only place given
 * both the node and the map, enters the new wrapper there.
 */
public class NodeWrapperImpl implements app.layout.core.NodeWrapper {
    @SuppressWarnings("unchecked")
    public NodeWrapperImpl(DocumentNode node, Map map) {
        map.put(node, this);
    }
}
