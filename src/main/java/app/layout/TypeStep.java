package app.layout;

/**
 * The step for a selector's element itself: SelectorChain puts one in slot 0, and matching a
 * TypeStep ends the walk of its group.
 */
public final class TypeStep extends SelectorStep {
    public TypeStep(Selector matcher) {
        super(matcher);
    }
}
