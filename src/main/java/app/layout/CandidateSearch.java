/*
 * Finds the first node type, in typeOrder's sequence, whose node accepts the text at a given
 * position. NodeFactory builds a node only when the per-type cache has none, and a node that fails
 * is kept for the next search.
 */
package app.layout;

import app.codec.IndexSet;
import app.codec.LruCache;

/**
 * Tries each node type in a fixed order to find one that matches
 * at a given position.
 */
public final class CandidateSearch {

    /**
     * Search priority: code 15 is tried first and 11 last, so when types 15 and 13 both match, the
     * node for 15 is returned.
     */
    public static byte[] typeOrder = new byte[]{
        15, 18, 13, 14, 12, 21, 22, 19, 20, 9, 10, 11
    };

    public LruCache<MarkdownNode> cache = new LruCache<MarkdownNode>(0);
    public IndexSet order = new IndexSet();

    public CandidateSearch()
    {
        initOrder();
    }

    public final MarkdownNode find(String value, int pos)
    {
        for (int ptr = 0; ptr < order.count; ++ptr)
        {
            byte type = (byte)order.get(ptr);
            MarkdownNode node = cache.get(type);

            if (node == null)
                node = NodeFactory.create(type);

            if (node.parseAt(value, pos))
            {
                // The returned node goes to the caller, so its cache slot is cleared instead of
                // keeping that node for reuse.
                cache.put(type, null, false);
                return node;
            }

            cache.put(type, node, false);
        }

        return null;
    }

    public final void initOrder()
    {
        // The order is rebuilt only when its size differs from typeOrder's, and clear runs first
        // so codes are not appended twice.
        if (order.count == typeOrder.length)
            return;

        order.clear();

        for (byte type : typeOrder)
            order.add(type);
    }
}
