package app.layout;

/**
 * Stand-in for the list spacing builder, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class SpacingBuilder {
    public void setLeft(double left) {
    }

    public SpacingBuilder build(int indent, double scale) {
        return this;
    }

    public void writeTo(CssRuleSet rules) {
    }
}
