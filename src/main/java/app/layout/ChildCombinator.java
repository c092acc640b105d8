package app.layout;

/**
 * A CSS child selector (E &gt; F).
 */
public final class ChildCombinator extends Combinator {

    @Override
    public final String toStringPlain() {
        return " > " + this.selector.toStringPlain();
    }

    @Override
    public final String toStringWith(boolean vspace) {
        return " > " + this.selector.toStringWith(vspace);
    }

    /**
     * Both renderings put a spaced '>' before the inner selector, giving "E > F".
     */
    public ChildCombinator(Selector selector) {
        super(selector);
    }
}
