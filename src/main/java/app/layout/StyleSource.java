package app.layout;

/**
 * The style source an item cache reads (CacheFactory.createCache gives ItemCache one): the parser
 * its style text goes through and the lookup into the factory's store.
 */
public class StyleSource {
    public CssParser parser;
    public StoreLookup lookup;

    public StyleSource(CssParser parser, StoreLookup lookup) {
        this.parser = parser;
        this.lookup = lookup;
    }
}
