package app.layout;

/**
 * One rule block of the HTML style writer (CssStyleBuilder.paragraphs): the CSS declarations built
 * from a paragraph's attribute sets and the selectors of the elements they apply to.
 */
public final class CssRuleBlock {
    public Selector[] elements;
    public CssRuleSet css;

    public CssRuleBlock(Selector[] elements, CssRuleSet css) {
        this.elements = elements;
        this.css = css;
    }
}
