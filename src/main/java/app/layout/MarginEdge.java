package app.layout;

/**
 * One side of a box's margin in a style declaration block (margin-&lt;side&gt;), as
 * LabelUtil.applyDefaultMargins fills the sides the block leaves open from a paragraph style. Sides are
 * numbered as that method numbers them: 0 top, 1 right, 2 bottom, 3 left (BorderEdge, a border side,
 * numbers them otherwise).
 */
public final class MarginEdge {
    public static final String[] SIDE_NAMES = {"top", "right", "bottom", "left"};

    public DeclarationBlock block;
    /** The declaration's name, margin-&lt;side&gt;. */
    public String name;
    /** The block declares this side. */
    public boolean isSet;

    public static MarginEdge forIndex(DeclarationBlock block, int side) {
        MarginEdge edge = new MarginEdge();
        edge.block = block;
        edge.name = "margin-" + SIDE_NAMES[side];
        edge.isSet = block.getEntry(edge.name) != null;
        return edge;
    }

    /** Declares the side in the block, in points (Length unit 4). */
    public void setValue(double points) {
        this.block.declarations.putEntry(this.name, new CssDeclaration(this.name, new Length(points, 4)));
        this.isSet = true;
    }
}
