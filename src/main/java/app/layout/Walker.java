package app.layout;

/**
 * What a cell walk hands each step (SegmentPainter.apply): the table walked and the walk's state,
 * which each walker casts to its own kind.
 */
public class Walker {
    public Table table;
    public Object state;
}
