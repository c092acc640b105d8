package app.layout;

/**
 * The :root pseudo-class: the element without a parent.
 */
public final class RootSelector extends AbstractStyleDefaults {
    @Override
    public final String toCss(boolean pad) {
        return ":root";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return element.getParent() == null;
    }
}
