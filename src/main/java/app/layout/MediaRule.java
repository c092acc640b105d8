package app.layout;

/** An @media rule (CSSOM kind 4): its media and the style rules in its block. */
public final class MediaRule extends IndexedBase {
    public final MediaList media = new MediaList();
    public final RuleSetList rules = new RuleSetList();

    public MediaRule() {
        super(4);
    }
}
