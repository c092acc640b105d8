/*
 * Handles table-cell RTF control words, writing each into a CellProperties map under numeric keys.
 * When the context is inactive, that map is owned by this handler, created lazily and dropped by
 * reset. When the context is active, the top stacked state's table supplies the map instead.
 * \cellx closes a cell: it takes the cell's offset from the running column in the reader cursor,
 * stores width and offset, appends the map to the row's cells and resets. Properties set before
 * \cellx therefore belong to that cell.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.util.BitmapUtils;

public final class RtfCellHandler extends RuleFilter {
    /**
     * The switch in primary matches on these positions, so inserting or reordering entries changes
     * which case runs.
     */
    public static final ContentTypeTable CELL_KEYWORDS = new ContentTypeTable(
            "\\tcelld", "\\clmgf", "\\clmrg", "\\clvmgf", "\\clvmrg", "\\clFitText",
            "\\clNoWrap", "\\clhidemark", "\\clbrdrl", "\\tsbrdrl", "\\clbrdrr", "\\tsbrdrr",
            "\\clbrdrt", "\\tsbrdrt", "\\clbrdrb", "\\tsbrdrb", "\\cldgll", "\\tsbrdrdgr",
            "\\cldglu", "\\tsbrdrdgl", "\\tsbrdrh", "\\tsbrdrv", "\\clpadt", "\\clpadft",
            "\\clpadr", "\\clpadfr", "\\clpadl", "\\clpadfl", "\\clpadb", "\\clpadfb",
            "\\clwWidth", "\\clftsWidth", "\\cellx", "\\clshdng", "\\tscellpct", "\\clcbpat",
            "\\tscellcbpat", "\\clcfpat", "\\tscellcfpat", "\\clshdrawnil", "\\clbghoriz",
            "\\clbgvert", "\\clbgfdiag", "\\clbgbdiag", "\\clbgcross", "\\clbgdcross",
            "\\clbgdkhor", "\\clbgdkvert", "\\clbgdkfdiag", "\\clbgdkbdiag", "\\clbgdkcross",
            "\\clbgdkdcross", "\\clspl", "\\clspt", "\\clspb", "\\clspr", "\\clspfl",
            "\\clspft", "\\clspfb", "\\clspfr"
    );
    public CellProperties cellProps;
    /**
     * cellSpan and cellWidth become the LengthOrPercent stored at \cellx. cellWidthSet records
     * whether \clftsWidth was seen; without it \cellx uses 3 and the column difference instead.
     */
    public int cellSpan;
    public int cellWidth;
    public boolean cellWidthSet;

    public final RowProperties currentPosition() {
        return ((RtfReaderState) this.context.state).cursor.rowProps;
    }

    @Override // app.layout.RuleFilter
    public final boolean secondary(RtfControlToken token) {
        // The tables are tried in order and Integer.MIN_VALUE means absent, so a name known to
        // both FIRST and THIRD takes FIRST's value under 3060.
        int value = RtfKeywords.FIRST.lookup(token.getName());
        if (value != Integer.MIN_VALUE) {
            currentCellProps().setValue(3060, value);
            return true;
        }
        int value2 = RtfKeywords.SECOND.lookup(token.getName());
        if (value2 != Integer.MIN_VALUE) {
            currentCellProps().setValue(3050, value2);
            return true;
        }
        int value3 = RtfKeywords.THIRD.lookup(token.getName());
        if (value3 != Integer.MIN_VALUE) {
            currentCellProps().setValue(3060, value3);
            return true;
        }
        return false;
    }

    public final CellProperties currentCellProps() {
        CellProperties s;
        if (this.context.isActive()) {
            RtfState state = (RtfState) this.context.stateStack.peek().state;
            // Gives null when the top state has no table.
            s = state.getTable() != null ? state.getTable().cellProps : null;
        } else if (this.cellProps == null) {
            s = new CellProperties();
            this.cellProps = s;
        } else {
            s = this.cellProps;
        }
        return s;
    }

    public RtfCellHandler(ParseContext context) {
        super(context);
        // Starts from the same values each closed cell returns to: no map, span 0, width 1, width
        // not set.
        reset();
    }

    public final void reset() {
        this.cellProps = null;
        this.cellSpan = 0;
        this.cellWidth = 1;
        this.cellWidthSet = false;
    }

    public final LayoutSettings getShading() {
        // Gets or creates the shading style under key 3170 of the current cell map.
        return LabelUtil.getOrCreateStyle(currentCellProps(), 3170);
    }

    @Override // app.layout.RuleFilter
    public final boolean primary(RtfControlToken token) {
        AttributeMap attrs;
        if (this.skipAll) {
            // A skipping handler claims nothing, whatever the token.
            return false;
        }
        switch (CELL_KEYWORDS.indexOf(token.getName())) {
            case 0: {
                ((RtfReaderState) this.context.state).cursor.column = currentPosition().getColumnIndex();
                reset();
                return true;
            }
            case 1: {
                attrs = currentCellProps();
                // \clmgf and \clmrg store 1 and 2 under 3040; the vertical pair below does the
                // same under 3030.
                attrs.setValue(3040, 1);
                return true;
            }
            case 2: {
                attrs = currentCellProps();
                attrs.setValue(3040, 2);
                return true;
            }
            case 3: {
                AttributeMap attrs2 = currentCellProps();
                attrs2.setValue(3030, 1);
                return true;
            }
            case 4: {
                AttributeMap attrs3 = currentCellProps();
                attrs3.setValue(3030, 2);
                return true;
            }
            case 5: {
                AttributeMap attrs4 = currentCellProps();
                attrs4.setValue(3190, Boolean.TRUE);
                return true;
            }
            case 6: {
                AttributeMap attrs5 = currentCellProps();
                // Stores FALSE, unlike the neighbouring flag words, which store TRUE.
                attrs5.setValue(3180, Boolean.FALSE);
                return true;
            }
            case 7: {
                AttributeMap attrs6 = currentCellProps();
                attrs6.setValue(3220, Boolean.TRUE);
                return true;
            }
            case 8:
            // Each cell border word and its table-style counterpart share one key; the context
            // applies the border settings to that key.
            case 9: {
                this.context.setProperty(currentCellProps(), 3120);
                return true;
            }
            case 10:
            case 11: {
                this.context.setProperty(currentCellProps(), 3140);
                return true;
            }
            case 12:
            case 13: {
                this.context.setProperty(currentCellProps(), 3110);
                return true;
            }
            case 14:
            case 15: {
                this.context.setProperty(currentCellProps(), 3130);
                return true;
            }
            case 16:
            case 17: {
                this.context.setProperty(currentCellProps(), 3160);
                return true;
            }
            case 18:
            case 19: {
                this.context.setProperty(currentCellProps(), 3150);
                return true;
            }
            case 20: {
                this.context.setProperty(currentCellProps(), 3200);
                return true;
            }
            case 21: {
                this.context.setProperty(currentCellProps(), 3210);
                return true;
            }
            case 22: {
                AttributeMap attrs7 = currentCellProps();
                // The four padding words store their parameter (top 3090, right 3100, left 3070,
                // bottom 3080); their unit words at 23, 25, 27 and 29 are consumed and ignored.
                attrs7.setValue(3090, token.getParam());
                return true;
            }
            case 23:
                return true;
            case 24: {
                AttributeMap attrs8 = currentCellProps();
                attrs8.setValue(3100, token.getParam());
                return true;
            }
            case 25:
                return true;
            case 26: {
                AttributeMap attrs9 = currentCellProps();
                attrs9.setValue(3070, token.getParam());
                return true;
            }
            case 27:
                return true;
            case 28: {
                AttributeMap attrs10 = currentCellProps();
                attrs10.setValue(3080, token.getParam());
                return true;
            }
            case 29:
                return true;
            case 30: {
                // \clwWidth's parameter lands in cellSpan and \clftsWidth's in cellWidth, the
                // names notwithstanding.
                this.cellSpan = token.getParam();
                return true;
            }
            case 31: {
                this.cellWidth = token.getParam();
                this.cellWidthSet = true;
                return true;
            }
            case 32: {
                RowProperties rowProperties = currentPosition();
                // Creates the row's cell collection under 5100 on the first \cellx.
                if (rowProperties.getCells() == null) {
                    rowProperties.setValue(5100, new GdCollection());
                }
                GdCollection list = rowProperties.getCells();
                RowProperties rowProperties2 = currentPosition();
                if (list.getCount() == 0) {
                    // Only for a row's first cell, and unless 4340 is set or the row has one cell,
                    // the left edge becomes the cursor's inset plus the computed width. For
                    // example, column 100 and left edge 40 give inset 60.
                    boolean rowInTable = ((RtfReaderState) this.context.state).getLevel() > 1;
                    if (!rowProperties2.hasProperty(4340) && rowProperties2.getCellCount() != 1) {
                        int inset = ((RtfReaderState) this.context.state).cursor.column - rowProperties2.getLeftEdge();
                        rowProperties2.setLeftEdge(inset + rowProperties2.computeWidth(currentCellProps(), rowInTable));
                    }
                }
                // Width is the distance from the running column: column 1440 and \cellx4320 give
                // 2880, and the cursor then moves to 4320. A difference above 31680 becomes 0; a
                // negative one is kept.
                int columnDiff = token.getParam() - ((RtfReaderState) this.context.state).cursor.column;
                if (columnDiff > 31680) {
                    columnDiff = 0;
                }
                if (!this.cellWidthSet) {
                    // Without \clftsWidth the stored width is type 3 with the column difference,
                    // 2880 in the example above.
                    this.cellWidth = 3;
                    this.cellSpan = columnDiff;
                }
                currentCellProps().setValue(3020, new LengthOrPercent(this.cellWidth, this.cellSpan));
                currentCellProps().setValue(3010, columnDiff);
                ((RtfReaderState) this.context.state).cursor.column += columnDiff;
                BitmapUtils.add(list.items, currentCellProps());
                // Clears the pending fields so the next cell starts fresh.
                reset();
                return true;
            }
            case 33:
            case 34: {
                // Each pair of cell and table-style shading words passes the token to a LabelUtil
                // helper, along with the shading style from getShading, which creates it if
                // missing.
                LabelUtil.setColorIndex(getShading(), token);
                return true;
            }
            case 35:
            case 36: {
                app.layout.engine.LabelUtil.applyLookup(this.context, getShading(), token);
                return true;
            }
            case 37:
            case 38: {
                LabelUtil.applyColor(this.context, getShading(), token);
                return true;
            }
            case 39: {
                // \clshdrawnil drops the whole shading entry, so a later shading word starts a new
                // style.
                currentCellProps().remove(3170);
                return true;
            }
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            // All twelve background pattern words share this handler.
            case 51: {
                // The shading is checked as mutable before the pattern code is set. The code is
                // looked up from the FOURTH table.
                LayoutSettings cellStyle = getShading();
                int code = RtfKeywords.FOURTH.lookup(token.getName());
                cellStyle.checkMutable();
                cellStyle.pattern = code;
                return true;
            }
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59: {
                // The spacing words are skipped through the context yet reported as handled.
                this.context.skipControl(token.getName());
                return true;
            }
            default:
                // Any name outside the table is reported as not handled.
                return false;
        }
    }
}
