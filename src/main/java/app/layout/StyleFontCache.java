// Stand-in: the cache of fonts by name, size and style behind FontCacheManager's three lookups; it caches and finds nothing here (neutral results: find gives null).
package app.layout;

import app.codec.FontInfo;
import app.codec.LineBreakerChain;

/**
 * Made by FontCacheManager with its lock; findFirst, findSecond and findThird ask the first,
 * second and third lookup under that lock. The lookups have no name in the callers; here each is
 * a StyleFontCache.Lookup.
 */
public final class StyleFontCache {
    public final Object lock;
    public final Lookup firstLookup = new Lookup();
    public final Lookup secondLookup = new Lookup();
    public final Lookup thirdLookup = new Lookup();

    public StyleFontCache(Object lock) {
        this.lock = lock;
    }

    /** One lookup of the cache: the font of a name, size and style. */
    public static final class Lookup {
        public FontInfo find(String name, int size, Font style, LineBreakerChain breakers) {
            return null;
        }
    }
}
