package app.layout;


public final class SelectionWrapper extends WalkerBase
{
    public ReaderContext range;

    public SelectionWrapper(AlignmentHandlerBase stylePrefs, ReaderContext range) {
        super(stylePrefs);
        this.range = range;
    }

    @Override
    public final void applyChange()
    {
        // Nothing is done without a range, or when the range is closed or empty.
        if(range == null) {
            return;
        }

        if(range.isClosed() || range.isEmpty()) {
            return;
        }

        // The two ints must be read in this order, before any tree change.
        int document = walker.readInt();

        FlagSet flags = FlagConstants.DEFAULT;

        int nonWordCh = walker.readInt();
        boolean excludeNewLine = (nonWordCh == 35 || nonWordCh == 95);

        TokenFilterBase filter = new TokenFilterBase(range, !excludeNewLine, document != 7);

        ElementContext original = null;

        // While the runner works, the anchor's parent element is replaced by a shallow copy holding its children.
        if(walker.cursor.current.getParentNode() != walker.cursor.anchor.getParentNode() && walker.cursor.anchor.getParentNode().getNodeType() == 8) {
            original = (ElementContext) walker.cursor.anchor.getParentNode();
            ParentNode copy = (ElementContext) original.cloneNode(false);

            copy.moveChildRangeAfter(original.firstChild, null, null);

            original.getParentNode().insertChildAt(copy, original, false);
        }

        SelectionRunner.apply(range, walker.cursor.anchor, filter, null, false, 23);

        // Restores the original: it takes back its children plus the copy's paragraph format and
        // mark format, then the copy is removed.
        if(original != null) {
            ElementContext parent = (ElementContext) walker.cursor.anchor.getParentNode();

            original.moveChildRangeAfter(parent.firstChild, null, null);
            original.paragraphFormat = parent.paragraphFormat;
            original.markFormat = parent.markFormat;

            parent.remove();
        }
    }

    // The walker the change reads from (applyChange reads walker.readInt() and walker.cursor).
    public ChangeWalker walker;
}
