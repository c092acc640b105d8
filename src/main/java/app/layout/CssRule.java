package app.layout;

/** One rule of the HTML export's style sheet: a selector and its declarations (ListItemRenderer's list counter rules). */
public final class CssRule {
    public final Selector selector;
    public final CssRuleSet declarations;

    public CssRule(Selector selector, CssRuleSet declarations) {
        this.selector = selector;
        this.declarations = declarations;
    }
}
