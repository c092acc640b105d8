package app.layout;

import java.util.function.Predicate;

/**
 * One step of a complex selector after its first compound (CompoundSelector): a combinator and the
 * compound selector it leads to.
 */
public abstract class SelectorPart {
    public final Selector selector;

    protected SelectorPart(Selector selector) {
        this.selector = selector;
    }

    /** The combinator and the compound as CSS text. */
    public abstract String toCss(boolean pad);

    /** Whether an element standing to the given one as the combinator says passes the test of the steps before. */
    public abstract boolean matchesBefore(MarkupElement element, Predicate<MarkupElement> before);
}
