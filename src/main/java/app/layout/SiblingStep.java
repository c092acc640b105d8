package app.layout;

/**
 * A step whose earlier steps must match from its element's previous sibling, while the chain's
 * depth stays above its minimum (SelectorChain.matchesFrom).
 */
public final class SiblingStep extends SelectorStep {
    public SiblingStep(Selector matcher) {
        super(matcher);
    }
}
