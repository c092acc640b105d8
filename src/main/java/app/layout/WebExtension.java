package app.layout;

/**
 * A task pane's web extension as DocumentSaver writes it (we:webextension): its id, the frozen flag,
 * its reference and alternate references, its name/value properties, its bindings and the snapshot
 * picture. Not ShapeBase (the OfficeArt record base).
 */
public final class WebExtension {
    public String id;
    public boolean frozen;
    public WebExtensionReference reference;
    public ItemCollection alternateReferences;
    public ItemCollection properties;
    public ItemCollection bindings;
    public PictureData snapshot;
}
