/*
 * Collects a table model from an element tree. buildTable walks an element and its child elements
 * recursively and sorts each one by tag name into rows, cells, captions, columns and column
 * groups; inside a table started by a non-table element, it also sorts by display code. Cells are
 * appended to the last row, and column spans are expanded into placeholder cells. currentRow and
 * currentColGroup are set when a group element is entered and cleared after its children. Each
 * call brackets its work between context.styles.enter and leave.
 */
package app.layout;

import app.codec.DefaultRange;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;

public final class TableBuilder {
    public FrameHost context;
    /**
     * inTable is set by the first table-like element reached. nestedInTable records that this
     * element was not a table tag, which switches on the display-code tests in buildTable.
     */
    public boolean inTable;
    /**
     * Largest cell count seen in any row, updated after each row's children are walked.
     */
    public int maxRowSpan;
    public boolean nestedInTable;

    public boolean rowsFinished;

    public ArrayList<TableRow> rows;

    public ArrayList<TableBlock> captions;

    public ArrayList<TableColumn> columns;

    public CssBoxBorders computedStyle;

    public RowGroupInfo currentRow;
    public ColumnGroup currentColGroup;

    public boolean collapseBorders;

    public TableBuilder(FrameHost context) {
        this.context = context;
        rows = new ArrayList<TableRow>();
        captions = new ArrayList<TableBlock>();
        columns = new ArrayList<TableColumn>();
        var s = context.getStyle();
        computedStyle = CssBoxBorders.load(s);

        var p = s.getEntry("border-collapse");
        // True only when a border-collapse entry exists and matches CssValue.COLLAPSE; false when
        // the entry is absent.
        collapseBorders = (p != null && p.value.matches(CssValue.COLLAPSE));
    }

    public final int rowCount() {
        return rows.size();
    }

    public final TableRow getRow(int index) {
        return rows.get(index);
    }

    public final TableColumn getColumn(int index) {
        return columns.get(index);
    }

    public final boolean addCell(HtmlTableCell tc) {
        // Caps each row at 63 cells. Callers get false and stop adding, as the span loop in
        // buildTable does. A row must already exist, which buildTable checks before calling.
        if (lastRow().cellCount() >= 63) {
            // too many cells
            return false;
        } else {
            // add to the last row
            BitmapUtils.append(lastRow().cells, tc);
            return true;
        }
    }


    public final TableRow lastRow() {
        return TextMathUtils.getElementAtForwardOffset(rows, -1);
    }

    public final boolean addRow(Item tag) {
        boolean rejectElement = false;

        var s = context.getStyle();

        if ("tr".equals(tag.tagName)) {
            var heightAttribute = s.getEntry("height");

            // A row is rejected only when all of these hold: the tag is tr and has a specified
            // height; its parent is null, or a non-block text node with no grandparent; and every
            // child element is a td that is empty or holds one non-block text node, with at least
            // one td present. Non-element children that are not blocks are skipped.
            if (heightAttribute != null && MathUtil.isSpecified(heightAttribute.value.getFirst().getNumericValue())) {
                // a top-level row whose cells hold at most one inline node is rejected
                var parent = tag.parent;

                if (parent == null || (parent instanceof MarkupText && !parent.isBlock() && tag.parent.parent == null)) {
                    int td_count = 0;
                    boolean allCells = true;

                    for (var template : tag.childNodes) {
                        if (template instanceof Item eln1) {
                            if ("td".equals(eln1.tagName) && eln1.childNodes.getCount() <= 1
                                    && (eln1.childNodes.getCount() != 1 || (eln1.childNodes.itemAt(0) instanceof MarkupText && !eln1.childNodes.itemAt(0).isBlock()))) {
                                td_count++;
                            } else {
                                allCells = false;
                                break;
                            }
                        } else if (template.isBlock()) {
                            allCells = false;
                            break;
                        }
                    }

                    if (allCells && td_count > 0) {
                        rejectElement = true;
                    }
                }
            }
        }

        // A rejected row adds nothing. Since buildTable uses this result as checkChildren, the
        // row's cells are not walked either.
        if (rejectElement) {
            return false;
        }

        // The new row is tied to the row group in currentRow, which is null outside any group.
        BitmapUtils.append(rows, new TableRow(tag, context.getStyle(), currentRow));

        return true;
    }

    public final void buildTable(Item tag) {
        context.styles.enter(tag, false);

        // Outside state 0 the element is neither recorded nor walked; it is only entered and left
        // in the style stack.
        if (context.getState() == 0) {
            boolean checkChildren = true;

            if (context.getDisplay() == 5 || context.getDisplay() == 6 || "table".equals(tag.tagName)) {
                if (!inTable) {
                    inTable = true;
                    nestedInTable = false;

                    if (!"table".equals(tag.tagName)) {
                        nestedInTable = true;
                    }
                } else {
                    // A further table-like element inside the current table is not walked, so its
                    // rows and cells are not merged into this one.
                    checkChildren = false;
                }
            } else {
                if ((nestedInTable && context.getDisplay() == 12) || "tr".equals(tag.tagName)) {
                    if (!"tr".equals(tag.tagName)) {
                        currentRow = new RowGroupInfo(tag, context.getStyle());
                    }

                    checkChildren = addRow(tag);
                } else if ((nestedInTable && context.getDisplay() == 13) || "td".equals(tag.tagName) || "th".equals(tag.tagName)) {
                    // In display-driven mode, a cell with no row before it opens a row and uses
                    // the cell element itself as the row group.
                    if (nestedInTable && rows.size() == 0) {
                        if (!"td".equals(tag.tagName) || !"th".equals(tag.tagName)) {
                            currentRow = new RowGroupInfo(tag, context.getStyle());
                            addRow(tag);
                        }
                    }

                    var style = tag.attributes.getString("style", "");

                    DefaultRange pattern = new DefaultRange("width:0pt; height:\\d+(\\.\\d+)?pt; border:none", 32);

                    // Skips spacer cells: a cell with no own text, whose style matches the pattern
                    // of zero width, a pt height and no border, is dropped. Any other cell is
                    // kept.
                    if (!MessageFormatter.areEqual(tag.ownText(), "") || !pattern.isMatch(style)) {
                        if (rows.size() != 0) {
                            // only add cell if a row exists
                            int cs = tag.attributes.getInt("colspan", 1);
                            int rs = tag.attributes.getInt("rowspan", 1);

                            HtmlTableCell tc = new HtmlTableCell(tag, CssBoxBorders.load(context.getStyle()));
                            tc.colSpan = cs;
                            tc.rowSpan = rs;

                            if (addCell(tc)) {
                                // Example: colspan 3 adds the origin cell with spanKind 1, then
                                // placeholders with colSpan 2 and then 1, each with spanKind 2 and
                                // an origin pointing back. The loop stops early if the row reaches
                                // its cap.
                                if (cs > 1) {
                                    tc.spanKind = 1;

                                    for (int i = cs - 1; i > 0; i--) {
                                        HtmlTableCell s1 = new HtmlTableCell(tc.element);
                                        s1.spanKind = 2;
                                        s1.origin = tc;
                                        s1.colSpan = i;
                                        s1.rowSpan = rs;

                                        if (!addCell(s1)) {
                                            break;
                                        }
                                    }
                                }

                                // Only single-row cells raise the row height, which becomes the
                                // largest height in points among them; an undefined length leaves
                                // it unchanged.
                                if (rs == 1) {
                                    // apply height
                                    var height = context.getStyle().getEntry("height");

                                    if (height != null) {
                                        double h1 = LengthConverter.toPoints(height.value);

                                        if (!MathUtil.isUndefined(h1)) {
                                            if (h1 > lastRow().height) {
                                                lastRow().height = h1;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if ((nestedInTable && context.getDisplay() == 7) || "caption".equals(tag.tagName)) {
                    BitmapUtils.append(captions, new TableBlock(tag, context.getStyle()));
                    checkChildren = false;
                } else if ((nestedInTable && (context.getDisplay() == 8 || context.getDisplay() == 14 || context.getDisplay() == 11)) || "thead".equals(tag.tagName) || "tbody".equals(tag.tagName) || "tfoot".equals(tag.tagName)) {
                    currentRow = new RowGroupInfo(tag, context.getStyle());
                } else if ((nestedInTable && context.getDisplay() == 9) || "colgroup".equals(tag.tagName)) {
                    currentColGroup = new ColumnGroup(context.getStyle());
                } else if ((nestedInTable && context.getDisplay() == 10) || "col".equals(tag.tagName)) {
                    if (currentColGroup == null) {
                        // A col outside any colgroup gets a fresh group. That group stays current
                        // for the following cols, since it is cleared only after a colgroup.
                        currentColGroup = new ColumnGroup();
                    }

                    int count = tag.attributes.getInt("span", 1);
                    for (int i = 0; i < count; i++) {
                        BitmapUtils.append(columns, new TableColumn(context.getStyle(), currentColGroup));
                    }

                    checkChildren = false;
                } else {
                    checkChildren = false;
                }
            }

            if (checkChildren) {
                for (var template : tag.childNodes) {
                    if (template instanceof Item eln1) {
                        buildTable(eln1);
                    }
                }

                // Post-processing tasks
                if (rows.size() > 0 && ((nestedInTable && (context.getDisplay() == 12 || context.getDisplay() == 5)) || "tr".equals(tag.tagName))) {
                    // Runs after the row's children have been walked, so all of its cells are
                    // counted.
                    maxRowSpan = Math.max(maxRowSpan, lastRow().cellCount());
                } else if ((nestedInTable && (context.getDisplay() == 8 || context.getDisplay() == 14 || context.getDisplay() == 11)) || "thead".equals(tag.tagName) || "tbody".equals(tag.tagName) || "tfoot".equals(tag.tagName)) {
                    // Clearing after the group's children means rows that come after the group
                    // carry no group info.
                    currentRow = null;
                } else if ((nestedInTable && context.getDisplay() == 9) || "colgroup".equals(tag.tagName)) {
                    // When no column exists yet, or the last column's info is not currentColGroup,
                    // the colgroup gets span columns built from its own style.
                    if (columns.size() == 0 || TextMathUtils.getElementAtForwardOffset(columns, -1).info != currentColGroup) {
                        int count = tag.attributes.getInt("span", 1);
                        for (int i = 0; i < count; i++) {
                            BitmapUtils.append(columns, new TableColumn(currentColGroup.style, currentColGroup));
                        }
                    }

                    currentColGroup = null;
                }
            }
        }

        context.styles.leave();
    }

    public final int columnCount() {
        return columns.size();
    }
}
