package app.layout;

/**
 * The settings a vector picture is read with (ImageConverter hands them to DocumentReader): the
 * document's resource resolver and its warning callback. The resolver's type is not shown by its
 * caller.
 */
public final class ReaderSettings {
    public final Object resourceResolver;
    public final DocumentLogger warningCallback;

    public ReaderSettings(Object resourceResolver, DocumentLogger warningCallback) {
        this.resourceResolver = resourceResolver;
        this.warningCallback = warningCallback;
    }
}
