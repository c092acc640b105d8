package app.layout;

/**
 * A provider of laid-out pieces to a layout (ProviderAdapter): it answers a key with its provider
 * field and a block finder with its template box, says whether it is read-only, gives its fallback
 * section and styles the spans it hands out. It keeps the source it was made from.
 */
public abstract class ProviderBase {
    public ProviderSource source;

    protected ProviderBase(ProviderSource source) {
        this.source = source;
    }

    public abstract PageNumberField resolveProvider(ProviderKey key);

    public abstract Box lookupTemplate(BlockFinder key);

    public abstract boolean isReadOnly();

    public abstract Section getFallback();

    public abstract void applyStyle(Span2 span);
}
