package app.layout;

// Stand-in: a NodeWalker over a range, from its start node to its end node (FieldConverter pushes one per revision range and per deferred range); here it holds the range and stands at no node (neutral results: as NodeWalker).
public class RangeWalker extends NodeWalker {
    public ReaderContext range;
    /** The node the walk stood on last; FieldConverter.reset clears it to walk the range again. */
    public DocumentNode lastNode;

    public RangeWalker(ReaderContext range) {
        super(null);
        this.range = range;
    }
}
