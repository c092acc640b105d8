/*
 * A StyledBox built from its own declarations plus separate top and bottom blocks, which getTop
 * and getBottom return exactly as passed. It reports zero spans and null content.
 */
package app.layout;

public final class TableCellBox
extends StyledBox {
    public DeclarationBlock top;
    public DeclarationBlock bottom;

    public TableCellBox(StyleTarget parent, DeclarationBlock own, DeclarationBlock top, DeclarationBlock bottom) {
        super(parent, own);
        DeclarationBlock empty = DeclarationBlock.EMPTY;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final int getSpanCount() {
        return 0;
    }

    @Override
    public final DeclarationBlock getTop() {
        return this.top;
    }

    @Override
    public final BoxContent getContent() {
        return null;
    }

    @Override
    public final DeclarationBlock getBottom() {
        return this.bottom;
    }
}
