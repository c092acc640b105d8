package app.layout;

import app.codec.LruCache;

/**
 * Cache for RenderNode objects, keyed by the definition index of their shape state.
 */
public final class RenderNodeCache {
    public LruCache<RenderNode> map;

    public RenderNodeCache(){
        this.map = new LruCache<RenderNode>(0);
    }

    /**
     * Gets or creates a RenderNode wrapper for the given shape state.
     */
    public final RenderNode getOrCreate(ShapeState state){
        // There is one wrapper per definitionIndex. A later state with the same index gets the
        // wrapper built for the first state.
        RenderNode item = this.map.get(state.definitionIndex);
        if (item == null) {
            item = new RenderNode(state);
            this.map.put(state.definitionIndex, item, false);
        }
        return item;
    }
}
