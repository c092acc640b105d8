package app.layout;

/**
 * The :empty pseudo-class: an element with no children.
 */
public final class EmptySelector extends AbstractStyleDefaults {
    @Override
    public final String toCss(boolean pad) {
        return ":empty";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return element.isEmptyNode();
    }
}
