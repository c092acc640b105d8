// Stand-in: the CSS style source an item cache reads its styles through (CacheFactory.createCache makes it from a CSS parser and the factory's store lookup); it keeps both and reads nothing yet.
package app.layout;

public final class CssStyleSource {
    public final CssParser parser;
    public final StoreLookup lookup;

    public CssStyleSource(CssParser parser, StoreLookup lookup) {
        this.parser = parser;
        this.lookup = lookup;
    }
}
