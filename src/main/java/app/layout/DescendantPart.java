package app.layout;

import java.util.function.Predicate;

/** The descendant combinator (a space) and the compound after it: ".list li::before" ends with one. */
public final class DescendantPart extends SelectorPart {
    public DescendantPart(Selector selector) {
        super(selector);
    }

    @Override
    public String toCss(boolean pad) {
        return " " + this.selector.toCss(pad);
    }

    /** Some ancestor of the element passes. */
    @Override
    public boolean matchesBefore(MarkupElement element, Predicate<MarkupElement> before) {
        for (MarkupElement ancestor = element.getParent(); ancestor != null; ancestor = ancestor.getParent()) {
            if (before.test(ancestor)) {
                return true;
            }
        }
        return false;
    }
}
