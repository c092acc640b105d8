/*
 * Lays out a label glyph over measured content as a vertical stack of two rows: textRow holds a
 * CombiningGlyph built from the node's character attribute 15040, and measureRow receives every
 * child added through addChild. arrangeChildren lays out the content row first, because both the
 * glyph's spacing and its minimum width depend on that row's size.
 */
package app.layout;

import java.util.Iterator;

public final class LabelPlacement extends VerticalStack {
    public LayoutNode3 measureRow;
    public CombiningGlyph textNode;
    public LayoutNode3 textRow;

    public LabelPlacement(RunContext runContext, MathTreeNode textNode2) {
        super(runContext, textNode2);
        this.textRow = new LayoutNode3(runContext, textNode2);
        addItem(this.textRow, 0);
        this.measureRow = new LayoutNode3(runContext, textNode2);
        addItem(this.measureRow, 0);
        DrawingWriterBase properties = textNode2.layoutNode;
        this.textNode = new CombiningGlyph(runContext, (Character) properties.getAttribute(15040), textNode2.runProps);
        this.textRow.addChild(this.textNode);
    }

    @Override
    public final void addChild(LayoutNode3 layoutNode3) {
        this.measureRow.addChild(layoutNode3);
    }

    @Override
    public final void arrangeChildren() {
        float height;
        this.measureRow.layout();
        float maxHeight = 0.0f;
        // Only the children of measureRow's first child are scanned, so measureRow must hold at
        // least one child after layout; text elements count by their maximum ascent instead of
        // their box height.
        Iterator<LayoutNode3> it = this.measureRow.children.get(0).children.iterator();
        while (it.hasNext()) {
            LayoutNode3 child = it.next();
            MathTextElement mathTextElement = child instanceof MathTextElement ? (MathTextElement) child : null;
            if (mathTextElement == null) {
                height = child.bounds.height;
            } else {
                height = mathTextElement.maxAscent;
            }
            maxHeight = Math.max(maxHeight, height);
        }
        // shift the label depending on how tall the measured content is relative to the font size
        if (maxHeight > getLayoutBox().size * 0.8f) {
            this.spacing = measureRow.getLayoutBox().size * 0.2f;
        } else {
            double measured = (double) maxHeight;
            // Heights from 0.65 to 0.8 of the size leave spacing unchanged. Example: size 10 and
            // maxHeight 6 lie between 5.5 and 6.5, so spacing becomes minus a tenth of
            // measureRow's size.
            if (measured >= ((double) getLayoutBox().size) * 0.55d && measured < ((double) getLayoutBox().size) * 0.65d) {
                this.spacing = (-measureRow.getLayoutBox().size) * 0.1f;
            } else if (measured < ((double) getLayoutBox().size) * 0.55d) {
                this.spacing = (-measureRow.getLayoutBox().size) * 0.2f;
            }
        }
        // Example: with a measured width of 20, a one-character label must span at least 17 and a
        // longer label all 20.
        this.textNode.minWidth = element.getText().length() > 1 ? measureRow.bounds.width : measureRow.bounds.width * 0.85f;
        this.textRow.layout();
        // The centre adds the spacing, the glyph row height and the measured row's centre.
        this.centerOffset = this.spacing + this.textRow.bounds.height + measureRow.getCenterOffset();
        super.arrangeChildren();
    }
}
