package app.layout;

// Type of RunLayoutNode.plan, written from its caller RunLayoutNode: the element context it was made from, two margins and a gap.
public final class RunPlan {
    public ElementContext element;
    public Margin firstMargin = new Margin();
    public Margin secondMargin = new Margin();

    public RunPlan(ElementContext element, boolean leftToRight, boolean horizontal) {
        this.element = element;
    }

    // Stand-in: the gap width is given by no file.
    public int gap() {
        return 0;
    }

    // Stand-in: the gap kind is given by no file.
    public int gapKind() {
        return 0;
    }

    // A margin of the plan; callers read its width.
    public static final class Margin {
        public int width;
    }
}
