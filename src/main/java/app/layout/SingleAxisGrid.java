// Stand-in: the grid a SingleAxisLayout row sits in (its ColumnLayout.grid), written from SingleAxisLayout, which reads getAvailableHeight(), isFixed(), contentHeight and splitHeights[0..1]; no file makes one or gives these values.
package app.layout;

public class SingleAxisGrid extends GroupLayout {
    /** The tallest single child seen (SingleAxisLayout raises it). */
    public float contentHeight;
    /** The two row heights SingleAxisLayout writes when its two children do not fit. */
    public float[] splitHeights = new float[2];

    public SingleAxisGrid(RunContext context, MathTreeNode element, int columnCount) {
        super(context, element, columnCount);
    }

    // Stand-in: the height the grid has room for is not given; 0.
    public float getAvailableHeight() {
        return 0.0f;
    }

    // Stand-in: whether the grid's height is fixed is not given; false.
    public boolean isFixed() {
        return false;
    }
}
