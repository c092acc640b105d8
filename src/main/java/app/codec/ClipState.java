package app.codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The state a metafile renderer draws embedded pictures with (MetafileRenderer makes it from its
 * writer's resources; TextBlock.resolve renders an embedded metafile once per payload and size key and
 * keeps the result in the cache, shrinking it when autoShrink is set and it is wider than
 * shrinkLimit). options holds the render options TextBlock also reads.
 */
public final class ClipState {
    public final Object resources;
    public final Object parent;
    public final Cache cache = new Cache();
    public long sizeHint;
    public boolean autoShrink;
    public float shrinkLimit;
    /** The render options (TextBlock.resolve reads scalable, data and flatten). */
    public final ClipRenderOptions options = new ClipRenderOptions();

    public ClipState(Object resources, Object parent) {
        this.resources = resources;
        this.parent = parent;
    }

    /** The rendered pictures by payload: one list of entries per payload bytes. */
    public static final class Cache {
        public final Map<ByteKey, ArrayList<CacheEntry>> entries = new HashMap<>();

        public ArrayList<CacheEntry> lookup(ByteKey key) {
            return this.entries.get(key);
        }

        /** Stores the list under the key (TextBlock passes false as the flag; what true would change is not shown). */
        public void store(ByteKey key, ArrayList<CacheEntry> list, boolean flag) {
            this.entries.put(key, list);
        }
    }

    /** A picture rendered at one size key (null when it rendered nothing). */
    public static final class CacheEntry {
        public final long key;
        public final GroupNode node;

        public CacheEntry(long key, GroupNode node) {
            this.key = key;
            this.node = node;
        }
    }
}
