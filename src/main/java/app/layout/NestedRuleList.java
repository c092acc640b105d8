package app.layout;

/** A style rule: its selectors and its declarations. Its kind is 1, the CSSOM number of a style rule. */
public final class NestedRuleList extends IndexedBase {
    public final SelectorList selectors = new SelectorList();
    public final RuleList rules = new RuleList();

    public NestedRuleList() {
        super(1);
    }
}
