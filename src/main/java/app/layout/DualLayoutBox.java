/*
 * Lays out a group-character element as a vertical stack of two boxes. Content added through
 * addChild goes into leftBox, while rightBox holds one CombiningGlyph built from the element's
 * attribute 15280 and the run properties. The box position fixes the order in which the two boxes
 * enter the stack. arrangeChildren sizes the glyph from the laid-out left box, then picks the
 * center offset from position and alignment.
 */
package app.layout;

public final class DualLayoutBox extends VerticalStack {
    public GroupCharElement shapeProps;
    public LayoutNode3 leftBox;
    public LayoutNode3 rightBox;
    public CombiningGlyph textBox;

    public DualLayoutBox(RunContext context, MathTreeNode ppr) {
        super(context, ppr);
        this.shapeProps = (GroupCharElement) ppr.layoutNode;
        this.leftBox = new LayoutNode3(context, ppr);
        this.rightBox = new LayoutNode3(context, ppr);
        // Position 1 adds leftBox first; every other value adds rightBox first.
        if (this.shapeProps.getBoxPosition() == 1) {
            addItem(this.leftBox, 0);
            addItem(this.rightBox, 0);
        } else {
            addItem(this.rightBox, 0);
            addItem(this.leftBox, 0);
        }
        this.textBox = new CombiningGlyph(context, (Character) this.shapeProps.getAttribute(15280), ppr.runProps);
        this.rightBox.addChild(this.textBox);
    }

    @Override
    public final void arrangeChildren() {
        // When position and alignment are both 0 or both 1, each child of the left box is laid out
        // and shifted by roundToPixel(0.72) on both axes.
        if ((this.shapeProps.getBoxPosition() == 1 && this.shapeProps.getBoxAlignment() == 1) || (this.shapeProps.getBoxPosition() == 0 && this.shapeProps.getBoxAlignment() == 0)) {
            for (LayoutNode3 layoutBox : this.leftBox.children) {
                layoutBox.layout();
                float ghy = roundToPixel(0.72f);
                layoutBox.translate(ghy, ghy);
            }
        }
        // The left box must be laid out before its width is copied to the glyph's minWidth, and
        // the right box only after that, so the right box is measured with the glyph's new minimum
        // width.
        this.leftBox.layout();
        this.textBox.minWidth = this.leftBox.bounds.width;
        this.rightBox.layout();
        // Example: position 0, alignment 1, right box height 10 and left center offset 4 give a
        // center offset of 14. Any other value pair matches no branch and leaves centerOffset
        // unchanged.
        if (this.shapeProps.getBoxPosition() == 0 && this.shapeProps.getBoxAlignment() == 0) {
            this.centerOffset = this.rightBox.getCenterOffset();
        } else if (this.shapeProps.getBoxPosition() == 0 && this.shapeProps.getBoxAlignment() == 1) {
            this.centerOffset = this.rightBox.bounds.height + this.leftBox.getCenterOffset();
        } else if (this.shapeProps.getBoxPosition() == 1 && this.shapeProps.getBoxAlignment() == 0) {
            this.centerOffset = this.leftBox.getCenterOffset();
        } else if (this.shapeProps.getBoxPosition() == 1 && this.shapeProps.getBoxAlignment() == 1) {
            this.centerOffset = this.rightBox.getCenterOffset() + this.leftBox.bounds.height;
        }
        super.arrangeChildren();
    }

    @Override
    public final void addChild(LayoutNode3 box) {
        this.leftBox.addChild(box);
    }
}
