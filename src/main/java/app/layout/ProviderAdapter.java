/*
 * Adapts an edit range to the provider interface. Provider and template lookups go to the owner's
 * layout after ensureLayoutCurrent, while the adapter reports itself writable, has no fallback
 * section and ignores style spans.
 */
package app.layout;

import app.codec.BitArrays;

public final class ProviderAdapter extends ProviderBase {
    public EditRange owner;

    public ProviderAdapter(EditRange owner, ProviderSource source) {
        super(source);
        this.owner = owner;
    }

    @Override
    public final PageNumberField resolveProvider(ProviderKey key) {
        return this.owner.ensureLayoutCurrent().resolver.findProvider(key);
    }

    @Override
    public final Box lookupTemplate(BlockFinder key) {
        return this.owner.ensureLayoutCurrent().findLayoutOf(key);
    }

    @Override
    public final boolean isReadOnly() {
        return false;
    }

    @Override
    public final Section getFallback() {
        return null;
    }

    @Override
    public final void applyStyle(Span2 span) {
    }
}
