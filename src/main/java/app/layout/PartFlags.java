package app.layout;

// Result type of Part.getFlags() and ChainWidget.getFlags(), written from their callers FloatingBlockLayout and LayoutEngine: the
// layout flags of a part or chain (isInline(), isFloating(), noWrap, isCellContent). Plain holders; nothing here sets them.
public final class PartFlags {
    /** The content is not wrapped (FloatingBlockLayout reads it from its container). */
    public boolean noWrap;
    /** The chain's content sits in a table cell (FloatingBlockLayout adds the cell's bottom space for it). */
    public boolean isCellContent;
    public boolean inline;
    public boolean floating;

    public boolean isInline() {
        return this.inline;
    }

    public boolean isFloating() {
        return this.floating;
    }
}
