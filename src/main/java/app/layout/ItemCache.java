package app.layout;

import app.codec.Color2;

import java.util.Collection;

// Stand-in: the style item cache CacheFactory.createCache builds from a sheet's blocks and its store parts; it caches nothing here (neutral results: clear has nothing to drop).
public final class ItemCache {
    public ItemCache(Collection<CssRuleBlock> blocks, CssStyleSource source, CacheConfig config, CacheListener listener,
            StoreReader reader, ModePolicy modePolicy, StoreWriter writer, int capacity, Color2 policy) {
    }

    public void clear() {
    }
}
