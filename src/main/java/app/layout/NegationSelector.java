package app.layout;

/**
 * The :not() pseudo-class: the elements the inner simple selector does not match. It counts with
 * the inner selector's specificity.
 */
public final class NegationSelector extends Selector {
    public Selector inner;

    public NegationSelector(Selector inner) {
        this.inner = inner;
    }

    @Override
    public final Version getVersion() {
        return this.inner.getVersion();
    }

    @Override
    public final String toCss(boolean pad) {
        return ":not(" + this.inner.toCss(pad) + ")";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return !this.inner.matches(element, mode);
    }
}
