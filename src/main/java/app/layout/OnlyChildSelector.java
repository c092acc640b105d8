package app.layout;

/**
 * The :only-child pseudo-class: an element with no siblings.
 */
public final class OnlyChildSelector extends AbstractStyleDefaults {
    @Override
    public final String toCss(boolean pad) {
        return ":only-child";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return element.getPreviousSibling() == null && element.getNextSibling() == null;
    }
}
