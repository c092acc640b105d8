package app.layout;

/**
 * Two simple selectors written together ("p.note"): an element matches when it matches both, and
 * the specificities add up.
 */
public final class CombinatorSelector extends Selector {
    public Selector first;
    public Selector second;

    public CombinatorSelector(Selector first, Selector second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Version getVersion() {
        return this.first.getVersion().max(this.second.getVersion());
    }

    @Override
    public final String toCss(boolean pad) {
        return this.first.toCss(pad) + this.second.toCss(pad);
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return this.first.matches(element, mode) && this.second.matches(element, mode);
    }
}
