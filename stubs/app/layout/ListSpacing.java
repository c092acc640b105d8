package app.layout;

/**
 * Stand-in for a list item's spacing as the HTML writer works it out, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers). Only the members ListItemRenderer calls, with plain bodies: it writes nothing
 * and gives neutral results (null, 0, false).
 */
public class ListSpacing {
    public double start;
    public double offset;
    public double padding;
    public double trailingPadding;
    public double tabPosition;

    public static ListSpacing of(ElementContext context, boolean bulletList) {
        return new ListSpacing();
    }

    public static ListSpacing ofLabel(ElementContext context, int label) {
        return new ListSpacing();
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void applyTo(CssRuleSet rules, int indent, double scale) {
    }
}
