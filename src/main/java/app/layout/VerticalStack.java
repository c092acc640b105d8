package app.layout;

/**
 * A math stack: a GroupLayout of one column whose rows (ColumnLayouts) each hold one item, stacked top to
 * bottom with spacing between them. A row's alignment places its item in the column by ColumnLayout's codes
 * (1 centre, 2 left, 3 right, anything else lines up the anchors), as FractionLayout sets them on its body's
 * rows. Fraction stacks numerator and denominator in it, FractionLayout its limits, SubSupLayout its scripts and
 * LayoutNode3 and LineBreaker their lines; DualLayoutBox, UpperLowerLimit and LabelPlacement are stacks of two boxes.
 */
public class VerticalStack extends GroupLayout {
    /** Space between rows; NaN (unset, as FractionLayout tests it) leaves none. */
    public float spacing = Float.NaN;

    public VerticalStack(RunContext context, MathTreeNode element) {
        super(context, element, 1);
    }

    /** Adds the item as the next row, placed by the alignment. */
    public final void addItem(LayoutNode3 item, int alignment) {
        ColumnLayout row = new ColumnLayout(this.context, this, this.element);
        row.alignment = alignment;
        row.addChild(item);
        super.addChild(row);
    }

    /** The item of the last row (LineBreaker fills its last line through it). */
    public final LayoutNode3 lastChild() {
        return this.children.get(this.children.size() - 1).children.get(0);
    }

    @Override
    public void addChild(LayoutNode3 item) {
        this.addItem(item, 0);
    }

    @Override
    public void arrangeChildren() {
        this.lineWidth = Float.isNaN(this.spacing) ? 0.0F : this.spacing;
        super.arrangeChildren();
    }
}
