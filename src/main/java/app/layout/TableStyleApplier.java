/*
 * Applies a table style's formatting, including its conditional levels, to the rows, cells,
 * paragraphs and runs of one table as a node visitor walks it. visitTableStart must run first: for
 * the held table it reads the style named by the first row, collects the conditional levels, and
 * derives look and banding flags from the row's layout flags. Start visits count rows and cells,
 * and end visits use those counts for banding before building new properties. Each changed node
 * keeps a deep clone of its old format under key 9999 and is added to savedNodes. restoreNodes
 * walks that list, resets each node from a deep clone of getOriginal() and empties it.
 */
package app.layout;
import app.util.BitmapUtils;

import app.util.BitmapUtils;
import java.util.ArrayList;

public final class TableStyleApplier extends NodeVisitor {
    /**
     * Index of the first row after the header rows. visitRowEnd moves it past each header row, and
     * adjustedRowIndex subtracts it when the first row is styled.
     */
    public int rowBase = 1;
    public boolean pendingRow = false;
    public RowState rowState = new RowState();
    public CellState cellState = new CellState();
    public ParaState paraState = new ParaState();
    public RunState runState = new RunState();
    public ArrayList<DocumentNode> savedNodes = new ArrayList<DocumentNode>();
    public boolean bandColumns;
    public TableNode table;
    public CellProperties baseProps;
    /**
     * Holds the style's table properties and forms the first layer of every row's new properties
     * in visitRowEnd.
     */
    public RowProperties cellProps;
    public RowProperties innerCellProps;
    public Layout paragraphState;
    public TextFormat textFormat;
    /**
     * Indexed by conditional style type, with 14 slots; slots 1, 3, 2 and 4 back the first-row,
     * last-row, first-column and last-column flags.
     */
    public ConditionalStyle[] levels;
    public boolean firstRowStyled;
    public boolean lastRowStyled;
    public boolean firstColumnStyled;
    public boolean lastColumnStyled;
    public boolean bandRows;
    public int rowPeriod;
    public int colPeriod;
    public int rowCount;
    public int cellCount;
    public boolean isColStart;
    public boolean isColEnd;
    public boolean rowAlignedFlag;
    public boolean lastAlignedFlag;
    public boolean rowStart;
    public boolean rowEnd;
    public boolean cellStart;
    public boolean cellEnd;
    public boolean inBlock;
    public boolean firstRowFirstColumn;
    public boolean firstRowLastColumn;
    public boolean lastRowFirstColumn;
    public boolean lastRowLastColumn;

    /**
     * cellCount already includes the current cell (visitCellStart increments it before the cell end). A styled
     * first column is left out of banding, so the third cell gives index 1.
     */
    public final int adjustedCellIndex() {
        return firstColumnStyled ? cellCount - 2 : cellCount - 1;
    }

    public final int adjustedRowIndex() {
        // Example: rowCount 5 with rowBase 3 gives 2 when the first row is styled, and 5
        // otherwise.
        return firstRowStyled ? rowCount - rowBase : rowCount;
    }

    @Override
    public final int visitParagraphStart(app.layout.ElementContext item) {
        // Only paragraphs whose parent is node type 7, the type restoreNodes treats as a cell, are
        // restyled; all others return 1 unchanged.
        if (item.getParent().getNodeType() != 7) {
            return 1;
        }

        Layout paraProps = new Layout();
        paragraphState.copyTo(paraProps, null);
        paraState.apply(this, paraProps);

        AttributeMap blockFormat = item.paragraphFormat;
        // The old paragraph format is deep-cloned before it is replaced and kept on the new
        // properties under key 9999.
        Layout oldBlockFormat = (Layout) blockFormat.deepClone();
        paraProps.putLocal(9999, new app.layout.SavedState(oldBlockFormat));
        // The paragraph is listed once, and restoreNodes case 8 resets both its paragraph format
        // and its mark format.
        BitmapUtils.addTo(savedNodes, item);
        item.setParagraphProperties(paraProps, 0);
        item.paragraphFormat = paraProps;

        // The run format is built from the document's default run format, the default instance,
        // the style's run properties and runState, in that order.
        TextFormat format = item.getDocument().styles.defaultRunFormat.deepClone();
        format.inheritFrom(TextFormat.defaultInstance);
        textFormat.copyTo(format, null);
        runState.apply(this, format);

        AttributeMap inlineFormat = item.markFormat;
        TextFormat oldInlineFormat = (TextFormat) inlineFormat.deepClone();
        inlineFormat.putLocal(9999, new app.layout.SavedState(oldInlineFormat));

        // The node's existing mark format is merged into the new format with type 64 before it
        // replaces the old one.
        LayoutUtil.mergeRunFormat(item.getDocument(), (DocumentNode) item, item.markFormat, format, 64);

        item.markFormat = format;
        return 0;
    }

    @Override
    public final int visitFormatState(FormatState item) {
        TextFormat format = item.getDocument().styles.defaultRunFormat.deepClone();
        format.inheritFrom(TextFormat.defaultInstance);
        textFormat.copyTo(format, null);
        runState.apply(this, format);

        AttributeMap inlineFormat = item.format;
        TextFormat oldInlineFormat = (TextFormat) inlineFormat.deepClone();
        inlineFormat.putLocal(9999, new app.layout.SavedState(oldInlineFormat));
        BitmapUtils.addTo(savedNodes, item);

        // Runs inside a kind-13 field block merge with type 68; all others merge with 64.
        int type = inBlock ? 68 : 64;
        LayoutUtil.mergeRunFormat(item.getOwnerDocument(), item.getNode(), item.getRunFormat(), format, type);

        item.format = format;
        return 0;
    }

    @Override
    public final int visitFieldEnd(app.layout.FieldEnd item) {
        // A kind-13 field end clears inBlock; a kind-13 block finder sets it.
        if (item.fieldType == 13) inBlock = false;

        return 0;
    }

    @Override
    public final int visitBlockFinder(app.layout.BlockFinder item) {
        if (item.fieldType == 13) inBlock = true;

        return 0;
    }

    @Override
    public final int visitTableStart(app.layout.TableNode table) {
        // Row tracking is reset for every table visited, before the check that this is the held
        // table.
        rowBase = 1;
        pendingRow = false;
        if (table != this.table) return 1;

        var props = table.getFirstRow();
        if (props == null) {
            return 1;
        }

        // The style is looked up by the first row's style id, with kind 11 as the default. A
        // result that is not a ContainerNode stops styling and returns 1.
        Object entry = props.getDocument().styles.getByIdOrDefault(props.state.getStyleId(), 11);
        ContainerNode style = entry instanceof ContainerNode ? (ContainerNode) entry : null;
        if (style == null) {
            return 1;
        }

        // Properties taken from the table style
        cellProps = style.getTableProperties();
        innerCellProps = style.getRowProperties();
        baseProps = style.getCellProperties();

        paragraphState = style.getParagraphProperties(0);
        textFormat = style.getRunProperties(0);

        ArrayList<Integer> appliedLevels = new ArrayList<Integer>();
        // Collect the conditional levels defined along the style's base chain.
        StyleNode parent;
        // Walks the base chain starting from the style itself, and a base that is not a
        // ContainerNode ends the walk. A type found on several styles is kept once.
        for (ContainerNode s = style; s != null; s = (ContainerNode) parent) {
            for (ConditionalStyle l : s.getConditionalStyles().toList()) {
                if (appliedLevels.contains(l.type)) continue;
                appliedLevels.add(l.type);
                appliedLevels.size();
            }
            parent = s.getBaseStyle();
            if (!(parent instanceof ContainerNode)) parent = null;
        }

        // Each slot is filled from the top style's getConditionalStyle for that type, so every
        // type must lie in 0 to 13.
        levels = new ConditionalStyle[14];
        for (int lvl : appliedLevels) {
            levels[lvl] = style.getConditionalStyle(lvl);
        }

        rowPeriod = cellProps.getRowBandSize();
        colPeriod = cellProps.getColumnBandSize();

        int conditions = props.state.getLayoutFlags();
        // A look flag styles a row or column only when its conditional level exists. Banding needs
        // its flag and a period above 0.
        firstRowStyled = (conditions & 32) != 0 && levels[1] != null;
        lastRowStyled = (conditions & 64) != 0 && levels[3] != null;
        firstColumnStyled = (conditions & 128) != 0 && levels[2] != null;
        lastColumnStyled = (conditions & 256) != 0 && levels[4] != null;

        bandRows = (conditions & 512) != 0 && rowPeriod > 0;
        bandColumns = (conditions & 1024) != 0 && colPeriod > 0;

        // Corner combinations depend on the look flags only
        firstRowFirstColumn = (conditions & 32) != 0 && (conditions & 128) != 0;
        firstRowLastColumn = (conditions & 32) != 0 && (conditions & 256) != 0;
        lastRowFirstColumn = (conditions & 64) != 0 && (conditions & 128) != 0;
        lastRowLastColumn = (conditions & 64) != 0 && (conditions & 256) != 0;

        // rowCount restarts here, while cellCount is reset at each row end.
        rowCount = 0;
        return 0;
    }

    public final void restoreNodes() {
        for (DocumentNode item : savedNodes) {
            switch (item.getNodeType()) {
                case 6:
                    ElementNode _row = (ElementNode) item;
                    // Node types other than 6, 7, 8 and 21 are left as they are.
                    _row.state = (RowProperties) _row.state.getOriginal().deepClone();
                    break;
                case 7:
                    CellNode cell = (CellNode) item;

                    // A cell's local key 3999 is read before the reset and put back afterwards, so
                    // it survives restoration.
                    Object spansToPreserve = cell.properties.getLocal(3999);

                    cell.properties = (CellProperties) cell.properties.getOriginal().deepClone();

                    if (spansToPreserve != null)
                        cell.properties.putLocal(3999, spansToPreserve);
                    break;
                case 8:
                    ElementContext block = (ElementContext) item;
                    block.paragraphFormat = (Layout) block.paragraphFormat.getOriginal().deepClone();
                    block.markFormat = (TextFormat) block.markFormat.getOriginal().deepClone();
                    break;
                case 21:
                    FormatState run = (FormatState) item;
                    run.format = (TextFormat) run.format.getOriginal().deepClone();
                    break;
            }
        }
        savedNodes.clear();
    }

    @Override
    public final int visitCellStart(CellNode item) {
        // Counting at the start visit makes cellCount 1-based by the time visitCellEnd runs.
        ++cellCount;
        return 0;
    }

    @Override
    public final int visitRowStart(ElementNode item) {
        ++rowCount;
        return 0;
    }

    @Override
    public final int visitCellEnd(CellNode cell) {
        cellStart = cell.isFirstCell();
        cellEnd = cell.isLastCell();

        if (bandColumns) {
            int index = adjustedCellIndex();
            // With colPeriod 2, indexes 0 and 2 start a band and index 1 ends one. Integer
            // division truncates toward zero, so index -1, the first cell when the first column is
            // styled, is neither a start nor an end. When banding is off, both flags keep their
            // last values.
            isColStart = (index / colPeriod * colPeriod) == index;

            index = adjustedCellIndex();
            isColEnd = (index / colPeriod * colPeriod + (colPeriod - 1)) == index;
        }

        CellProperties cellProps;
        cellProps = new CellProperties();
        // Cell properties are layered as the style's cell properties, then cellState's changes,
        // then the cell's own properties.
        baseProps.copyTo(cellProps, null);
        cellState.apply(this, cellProps);
        cell.properties.copyTo(cellProps, null);

        AttributeMap cellFormat = cell.properties;
        CellProperties formatCellProps = (CellProperties) cellFormat.deepClone();
        cellProps.putLocal(9999, new app.layout.SavedState(formatCellProps));
        BitmapUtils.addTo(savedNodes, cell);

        cell.properties = cellProps;
        return 0;
    }

    @Override
    public final int visitRowEnd(ElementNode row) {
        // Header rows count as row starts only until the first ordinary row, after which
        // pendingRow stays set. rowBase moves past them. After two header rows, rowBase is 2, and
        // the third row gets index 0 when the first row is styled.
        rowStart = !pendingRow && ((Boolean) row.getValue(4040) || row.isHeaderRow());
        rowEnd = row.isOwnerRoot();
        if (!rowStart) pendingRow = true;
        if (rowStart) rowBase = rowCount + 1;

        if (bandRows) {
            int index = adjustedRowIndex();
            rowAlignedFlag = (index / rowPeriod * rowPeriod) == index;

            index = adjustedRowIndex();
            lastAlignedFlag = (index / rowPeriod * rowPeriod + (rowPeriod - 1)) == index;
        }

        // The cell position resets here, so the next row counts its cells from 1.
        cellCount = 0;
        cellStart = false;
        cellEnd = false;

        RowProperties rowProps = new RowProperties();
        // Row properties are layered as table properties, row properties and rowState's changes.
        // Key 4520 is then dropped, and the row's own state is applied last.
        cellProps.copyTo(rowProps, null);
        innerCellProps.copyTo(rowProps, null);
        rowState.apply(this, rowProps);
        rowProps.remove(4520);
        row.state.copyTo(rowProps, null);

        RowProperties formatRowProps = row.state.deepClone();
        rowProps.putLocal(9999, new app.layout.SavedState(formatRowProps));
        BitmapUtils.addTo(savedNodes, row);

        row.state = rowProps;
        return 0;
    }
}
