package app.layout;

/**
 * Where a floating block is anchored: the section, the position and the column of its start, and
 * its vertical offset from the host (LabelUtil shifts a block by making a new one with the offset
 * anchor bottom minus host top).
 */
public class AnchorPosition {
    public Object section;
    public int position;
    public int column;
    public double offset;

    public AnchorPosition(Object section, int position, int column, double offset) {
        this.section = section;
        this.position = position;
        this.column = column;
        this.offset = offset;
    }
}
