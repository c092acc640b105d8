package app.layout;

/**
 * The four margins of a paragraph box as SectionBuilder.build gives them: each side's value (in
 * points) and whether it is set. CssStyleBuilder writes the four at once when all are set, else
 * applyTo writes the set sides one by one.
 */
public final class SectionResult {
    public boolean hasLeft;
    public boolean hasRight;
    public boolean hasTop;
    public boolean hasBottom;
    public double leftValue;
    public double rightValue;
    public double topValue;
    public double bottomValue;

    /** Writes each set side as its own margin declaration (as CssRuleSet.setMargins names them). */
    public void applyTo(CssRuleSet css) {
        if (hasTop) css.setLength("margin-top", topValue, 4);
        if (hasRight) css.setLength("margin-right", rightValue, 4);
        if (hasBottom) css.setLength("margin-bottom", bottomValue, 4);
        if (hasLeft) css.setLength("margin-left", leftValue, 4);
    }
}
