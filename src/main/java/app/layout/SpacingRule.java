// Stand-in: result type of SpacingSpec.getRule(), written from its caller TextBoxMetrics.measure: the rule's alignment type becomes the tab kind (0, 1 or other); no file sets a rule.
package app.layout;

public class SpacingRule {

    // Stand-in: no rule is kept; 2 is the tab kind TextBoxMetrics keeps when a side has no spacing, so the caller's value is unchanged.
    public int getAlignmentType() {
        return 2;
    }
}
