package app.layout;

import app.codec.Color2;

/**
 * One side of the border of an HTML table part (cell, row, row group, column, column group or
 * table) as its style declares it: border-&lt;side&gt;-style, -width and -color. Sides are numbered
 * as CssBoxBorders.getBorder numbers them: 0 top, 1 left, 2 bottom, 3 right. TableBorderResolver
 * picks the winning edge of the parts that meet at a cell side (collapsing borders) and applies
 * it to the cell's BorderLine.
 */
public final class BorderEdge {
    public static final String[] SIDE_NAMES = {"top", "left", "bottom", "right"};

    /** The declared border style (a CssValue keyword); null when the side declares none. */
    public CssValue style;
    /** The declared width in points; 0 when none is declared as a length. */
    public double width;
    /** The declared colour; null when none is declared. */
    public Color2 color;
    /** The style is hidden: the side suppresses the border it shares, over every other edge. */
    public boolean present;
    /** No line is drawn on this side (no style, none or hidden). */
    public boolean hidden;

    /** A side that declares nothing. */
    public BorderEdge() {
        this.hidden = true;
    }

    public static BorderEdge fromStyle(DeclarationBlock block, int side) {
        String prefix = "border-" + SIDE_NAMES[side];
        BorderEdge edge = new BorderEdge();
        CssDeclaration style = block.getEntry(prefix + "-style");
        if (style != null) {
            edge.style = style.value.getFirst();
        }
        CssDeclaration width = block.getEntry(prefix + "-width");
        if (width != null && width.value.getFirst() instanceof Length) {
            edge.width = ((Length) width.value.getFirst()).toPoints();
        }
        edge.color = block.getFontData(prefix + "-color");
        edge.present = edge.style != null && edge.style.matchesValue(CssValue.HIDDEN);
        edge.hidden = edge.isNone() || edge.present;
        return edge;
    }

    /** True when the side has no style or the style none. */
    public boolean isNone() {
        return this.style == null || this.style.matchesValue(CssValue.NONE);
    }

    /** True when the side declares a style, so it has something to apply. */
    public boolean isDefined() {
        return this.style != null;
    }

    /**
     * The rank of a style between edges of equal width, strongest first as CSS 2.1 (17.6.2.1)
     * orders them: double, solid, dashed, dotted, ridge, outset, groove, inset; other styles 0.
     */
    public static int rankOf(CssValue style) {
        CssValue[] order = {CssValue.INSET, CssValue.GROOVE, CssValue.OUTSET, CssValue.RIDGE,
                CssValue.DOTTED, CssValue.DASHED, CssValue.SOLID, CssValue.DOUBLE};
        for (int i = 0; i < order.length; i++) {
            if (order[i].matchesValue(style)) {
                return i + 1;
            }
        }
        return 0;
    }

    /**
     * Sets the line from this side: its kind from the style (the kinds BorderPaddingWriter writes
     * back as these styles; a solid, inset or outset line is the plain kind 1 that
     * BorderLine.setWidth gives), its width and colour when declared.
     */
    public void applyTo(BorderLine line) {
        line.applyKind(this.hidden ? 0 : this.toKind());
        if (!this.hidden && this.width > 0.0d) {
            line.setWidth(this.width, false);
        }
        if (this.color != null) {
            line.style = this.color;
        }
    }

    private int toKind() {
        if (this.style.matchesValue(CssValue.DOUBLE)) {
            return 3;
        } else if (this.style.matchesValue(CssValue.DOTTED)) {
            return 6;
        } else if (this.style.matchesValue(CssValue.DASHED)) {
            return 7;
        } else if (this.style.matchesValue(CssValue.GROOVE)) {
            return 24;
        } else if (this.style.matchesValue(CssValue.RIDGE)) {
            return 25;
        }
        return 1;
    }
}
