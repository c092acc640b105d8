package app.layout;

/** A side spacing of a text box (TextMetrics.leftSpacing/rightSpacing). TextBoxMetrics also calls getRule().getAlignmentType(). */
public class SpacingSpec {

    // Stand-in: the spacing's rule (TextBoxMetrics takes its alignment type as the tab kind); no file sets leftSpacing/rightSpacing or a rule.
    public SpacingRule getRule() {
        return null;
    }
}
