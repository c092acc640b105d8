package app.layout;

/** A binding of a web extension to document content (we:binding): its id, its type and the application's reference. */
public final class WebExtensionBinding {
    public String id;
    public int type;
    public String appRef;
}
