package app.layout;

/** An @page rule (CSSOM kind 6): its page selectors, its declarations and the rules nested in it. */
public final class PageRule extends IndexedBase {
    public final SelectorList selectors = new SelectorList();
    public final RuleList properties = new RuleList();
    public final RuleSetList rules = new RuleSetList();

    public PageRule() {
        super(6);
    }
}
