package app.layout;

/**
 * A step whose earlier steps may match from any ancestor of its element (SelectorChain.matchesFrom
 * tries each ancestor in turn).
 */
public final class AncestorStep extends SelectorStep {
    public AncestorStep(Selector matcher) {
        super(matcher);
    }
}
