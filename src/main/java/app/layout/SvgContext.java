package app.layout;

/**
 * The context an SVG picture is parsed in: the document's base URI (relative references resolve
 * against it) and the loader of the resources it names. PictureRenderer makes one per picture
 * and hands it to the SvgParser.
 */
public final class SvgContext {
    public final String baseUri;
    public final ResourceLoader loader;

    public SvgContext(String baseUri, ResourceLoader loader) {
        this.baseUri = baseUri;
        this.loader = loader;
    }
}
