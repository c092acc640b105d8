package app.layout;

/**
 * The add-in a web extension refers to (we:reference, and each of its we:alternateReferences): its id, version,
 * store and store type, as the web extension part holds them.
 */
public final class WebExtensionReference {
    public String id;
    public String version;
    public String store;
    public String storeType;
}
