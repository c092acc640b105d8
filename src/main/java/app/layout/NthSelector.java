package app.layout;

import app.codec.StringUtil;

/**
 * Base of the nth pseudo-classes: the element's position among its siblings (counted from 1, from
 * the first or from the last, among all of them or only those of its own name) is one the an+b
 * expression takes.
 */
public abstract class NthSelector extends AbstractStyleDefaults {
    public NthExpression expression;
    public boolean fromEnd;
    public boolean ofType;

    public NthSelector(NthExpression expression, boolean fromEnd, boolean ofType) {
        this.expression = expression;
        this.fromEnd = fromEnd;
        this.ofType = ofType;
    }

    /** The siblings before the element (after it with fromEnd), only those of its name with ofType. */
    public static int countSiblings(MarkupElement element, boolean ofType, boolean fromEnd) {
        int count = 0;
        String tag = element.getTagName();
        for (MarkupElement sibling = fromEnd ? element.getNextSibling() : element.getPreviousSibling(); sibling != null;
                sibling = fromEnd ? sibling.getNextSibling() : sibling.getPreviousSibling()) {
            if (!ofType || StringUtil.matchesIgnoreCase(sibling.getTagName(), tag)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final String toCss(boolean pad) {
        return ":nth-" + (this.fromEnd ? "last-" : "") + (this.ofType ? "of-type(" : "child(") + this.expression + ")";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        return this.expression.matches(countSiblings(element, this.ofType, this.fromEnd) + 1);
    }
}
