package app.layout;

import java.util.ArrayList;

/**
 * A complex selector: its first compound selector and the combinator steps after it (".awlist1 li::before",
 * as ListItemRenderer writes a list's counter rule). An element matches when it matches the last step and the
 * steps before hold through their combinators; the specificities add up.
 */
public final class CompoundSelector extends Selector {
    public Selector first;
    public ArrayList<SelectorPart> parts;

    public CompoundSelector(Selector first, ArrayList<SelectorPart> parts) {
        this.first = first;
        this.parts = parts;
    }

    @Override
    public final Version getVersion() {
        Version version = this.first.getVersion();
        for (SelectorPart part : this.parts) {
            version = version.max(part.selector.getVersion());
        }
        return version;
    }

    @Override
    public final String toCss(boolean pad) {
        StringBuilder css = new StringBuilder(this.first.toCss(pad));
        for (SelectorPart part : this.parts) {
            css.append(part.toCss(pad));
        }
        return css.toString();
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return matchesThrough(this.parts.size() - 1, element, mode);
    }

    private boolean matchesThrough(int index, MarkupElement element, int mode) {
        if (index < 0) {
            return this.first.matches(element, mode);
        }
        SelectorPart part = this.parts.get(index);
        return part.selector.matches(element, mode)
                && part.matchesBefore(element, before -> matchesThrough(index - 1, before, mode));
    }
}
