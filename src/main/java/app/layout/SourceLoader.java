package app.layout;

// Stand-in: loads the named style source through a resource loader, looking styles up in the factory's store and parsing them with the parser CacheFactory.createLoader gives it; no caller shows a loading member (neutral results: it only keeps what it is given).
public class SourceLoader {
    public String name;
    public ResourceLoader loader;
    public StoreLookup lookup;
    public CssParser parser;

    public SourceLoader(String name, ResourceLoader loader, StoreLookup lookup, CssParser parser) {
        this.name = name;
        this.loader = loader;
        this.lookup = lookup;
        this.parser = parser;
    }

    /** The style sheet the loader gives, as rule blocks (SvgDocumentBuilder keeps it as the context's and hands it to CacheFactory.createCache). */
    // Stand-in: no file shows the loading that fills it.
    public java.util.Collection<CssRuleBlock> result;

    /** Attaches the loader to the document's root node (SvgDocumentBuilder, before reading its result). */
    // Stand-in: no file shows the loading.
    public void attach(SvgNode rootNode) {
    }
}
