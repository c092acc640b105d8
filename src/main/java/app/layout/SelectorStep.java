package app.layout;

/**
 * One step of a compiled selector chain (SelectorChain.steps): the selector its element must
 * match (matcher, tried with the chain's position as mode). Subtypes tell how the chain goes on
 * from it (TypeStep ends a group).
 */
public abstract class SelectorStep {
    public Selector matcher;

    public SelectorStep(Selector matcher) {
        this.matcher = matcher;
    }
}
