package app.layout;

/**
 * The :only-of-type pseudo-class: an element with no sibling of its own name.
 */
public final class OnlyOfTypeSelector extends AbstractStyleDefaults {
    @Override
    public final String toCss(boolean pad) {
        return ":only-of-type";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return NthSelector.countSiblings(element, true, false) == 0 && NthSelector.countSiblings(element, true, true) == 0;
    }
}
