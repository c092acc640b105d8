/*
 * Merges runs of consecutive table nodes into one table. adjust is called per node: a node whose
 * parent has type 5 and whose first row matches the parent's is added to the group on top of
 * pendingGroups, and the next node that does not merge closes that group. Closing can rebuild a
 * shared column grid from every member's column advances, rewrite row and cell spans against it
 * and store it on the first node; the other members' children are then moved into their parent
 * tables and the first node is returned.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.IndexSet;
import app.codec.SortedIntMap;
import app.codec.ObjectList;
import app.util.calc.TextMathUtils;
import app.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class TextRunAdjuster {

    /**
     * Stack of open groups; a group is identified by the group key of its first node, and a
     * different key pushes a new group on top.
     */
    public ObjectList<ArrayList<TableNode>> pendingGroups = new ObjectList<>();

    /**
     * Returns null while the node is held in a pending group, the node itself when it neither
     * merges nor closes a group, and the group's first node after closing a group whose key
     * matches the node's.
     */
    public TableNode adjust(TableNode node, boolean alignColumns) {
        DocumentNode parent = node.getParentNode();
        boolean isInPending = parent != null && parent.getNodeType() == 5
                && canMergeRuns(node, (TableNode) parent);

        if (isInPending) {
            if (!isInPendingGroup(node)) {
                pendingGroups.push(new ArrayList<TableNode>());
            }
            BitmapUtils.addItem(pendingGroups.peek(), node);
            return null;
        }

        // Not mergeable: maybe flush pending group
        if (!isInPendingGroup(node)) {
            return node; // nothing pending and not mergeable → return as-is
        }

        ArrayList<TableNode> group = pendingGroups.pop();
        TableNode first = group.get(0);

        // Add current node to group for processing
        group.add(node);
        int count = group.size();

        // Column alignment gathers every column boundary of every member as an absolute offset, so
        // each original boundary becomes a boundary of the merged grid.
        if (alignColumns) {
            // Build combined column grid
            {
                // Collect advance widths per node and build combined keys
                SortedIntMap<Object> combinedKeys = new SortedIntMap<>();

                for (TableNode tn : group) {
                    IndexSet advances = getAdvances(tn);
                    // Boundaries start at the node's leading offset and add each advance in turn.
                    // Example: leading 10 with advances 100 and 50 gives keys 10, 110 and 160.
                    int baseLeading = leadingOffset(tn, false);

                    if (!combinedKeys.containsKey(baseLeading)) {
                        combinedKeys.put(baseLeading, null);
                    }

                    int cum = baseLeading;
                    int advIdx = 0;
                    while (advIdx < advances.count) {
                        cum += advances.valueAt(advIdx);
                        if (!combinedKeys.containsKey(cum)) {
                            combinedKeys.put(cum, null);
                        }
                        advIdx++;
                    }
                }

                // Copy the keys in ascending order into a new map
                SortedIntMap<Object> keyMap = new SortedIntMap<>(combinedKeys.count);
                // keyMap is filled in ascending order by appending; a key not above the last one
                // breaks that order and throws.
                for (int i = 0; i < combinedKeys.count; i++) {
                    int k = combinedKeys.keyAt(i);
                    int last = keyMap.count;
                    if (last > 0 && k <= keyMap.keys[last - 1]) {
                        throw new IllegalStateException("Key value should be greater than max key value in list.");
                    }
                    keyMap.insertAt(last, k, null);
                }

                // Add the row and cell offsets of every node to keyMap
                int j = 0;
                // Row starts and cell ends are added as well, since a row can skip leading columns
                // through gridBefore and a cell can span several; advances missing from a node's
                // set count as 360. Example: gridBefore 1, advances 100 and 50, leading 10 put the
                // row start at 110.
                while (j < count) {
                    TableNode tn = group.get(j);
                    IndexSet adv = getAdvances(tn);
                    int startOffset = leadingOffset(tn, false);
                    RowList rows = tn.getRows();
                    ElementIterator rowIter = TextMathUtils.wrapNonNullWithValue(rows, rows);
                    while (rowIter.hasNext()) {
                        ElementNode rowNode = (ElementNode) rowIter.next();
                        int leadingPadding = rowNode.state.getGridBefore();
                        int offset = sumAdvances(adv, 0, 0, leadingPadding);
                        int absoluteOffset = offset + startOffset;
                        if (!keyMap.containsKey(absoluteOffset)) {
                            keyMap.put(absoluteOffset, null);
                        }
                        int currentCharIndex = leadingPadding;
                        CellList cells = rowNode.getRenderer();
                        ElementIterator cellIter = TextMathUtils.wrapNonNullPairValue(cells, cells);
                        while (cellIter.hasNext()) {
                            int extraWidth = ((CellNode) cellIter.next()).properties.getGridSpan();
                            offset = sumAdvances(adv, currentCharIndex, offset, extraWidth);
                            absoluteOffset = offset + startOffset;
                            if (!keyMap.containsKey(absoluteOffset)) {
                                keyMap.put(absoluteOffset, null);
                            }
                            currentCharIndex += extraWidth;
                        }
                    }
                    j++;
                }

                // Apply indices to nodes
                int maxIndex = keyMap.count - 1;
                // maxIndex is the last key's index and totalAdvance the largest boundary, the
                // right edge of the merged grid.
                int totalAdvance = keyMap.keyAt(maxIndex); // largest key
                group.get(0).getFirstRow().state.getOuterLeft();
                j = 0;
                while (j < count) {
                    TableNode tn = group.get(j);
                    IndexSet adv = getAdvances(tn);
                    int startOffset = leadingOffset(tn, false);
                    tn.getFirstRow().state.getOuterLeft();
                    // startIndex is the merged column where the node's rows begin when they skip
                    // no columns.
                    int startIndex = keyMap.indexOfKey(startOffset);

                    RowList rows2 = tn.getRows();
                    ElementIterator rowIter2 = TextMathUtils.wrapNonNullWithValue(rows2, rows2);
                    while (rowIter2.hasNext()) {
                        ElementNode rowNode = (ElementNode) rowIter2.next();
                        int rowStartCharIndex = rowNode.state.getGridBefore();
                        int localStart = 0;
                        int currentOffset;
                        if (rowStartCharIndex > 0) {
                            localStart = sumAdvances(adv, 0, 0, rowStartCharIndex);
                            currentOffset = keyMap.indexOfKey(localStart + startOffset);
                        } else {
                            currentOffset = startIndex;
                        }

                        // Property 5104 gets the number of merged columns before the row's first
                        // cell.
                        rowNode.state.setProperty(5104, currentOffset);

                        CellList cellsList = rowNode.getRenderer();
                        ElementIterator cellIterator = TextMathUtils.wrapNonNullPairValue(cellsList, cellsList);
                        while (cellIterator.hasNext()) {
                            CellNode cell = (CellNode) cellIterator.next();
                            int extraWidth = cell.properties.getGridSpan();
                            // Each cell's span becomes the number of merged columns between its
                            // start and end boundary. Example: keys 10, 60, 110, 160 and a cell
                            // from 10 to 110 give indices 0 and 2, so span 2.
                            int cellEnd = sumAdvances(adv, rowStartCharIndex, localStart, extraWidth);
                            int cellIndex = keyMap.indexOfKey(cellEnd + startOffset);
                            cell.properties.setGridSpan(cellIndex - currentOffset);

                            // Outside the table's first row, auto-width cells get an explicit
                            // pixel width equal to their summed advances.
                            if (!tn.isFirstRowInTable() && cell.properties.getPreferredWidth().isAuto()) {
                                cell.properties.setProperty(3020, LengthOrPercent.fromPixels(cellEnd - localStart));
                            }

                            rowStartCharIndex += extraWidth;
                            currentOffset = cellIndex;
                            localStart = cellEnd;
                        }

                        // The trailing gap uses the leading offset with a negative outer left
                        // clamped to 0; when the row ends before the grid's right edge, the gap
                        // becomes trailing space and property 5105 gets the number of merged
                        // columns after the last cell.
                        int rowExtraTrailing = leadingOffset(tn, true) + localStart;
                        int trailingCharLength = totalAdvance - rowExtraTrailing;
                        if (trailingCharLength > 0) {
                            rowNode.state.addTrailingSpace(trailingCharLength);
                            rowNode.state.setProperty(5105, maxIndex - currentOffset);
                        }
                    }

                    j++;
                }

                // Store the column widths on the first node
                IndexSet widthsSet = new IndexSet(Math.max(keyMap.count - 1, 0));
                int k = 1;
                while (k < keyMap.count) {
                    int prevKey = keyMap.keyAt(k - 1);
                    int currKey = keyMap.keyAt(k);
                    widthsSet.add(currKey - prevKey);
                    k++;
                }
                ColumnGridHolder totalAdvanceObj = new ColumnGridHolder(widthsSet);
                first.getTableProperties().setProperty(5107, totalAdvanceObj);
            }
        }

        // Move the remaining nodes of the group into their parent tables
        {
            // Members after the first that have a group key and a TableNode parent are emptied
            // into that parent and removed; the parent's section props, if present, get layoutMode
            // 4.
            int p = 1;
            while (p < group.size()) {
                TableNode tn = group.get(p);
                Object key = tn.getGroupKey();
                if (key != null) {
                    DocumentNode parentNode = tn.getParentNode();
                    TableNode parentTable = (TableNode) (TableNode.class.isInstance(parentNode) ? parentNode : null);
                    if (parentTable != null) {
                        parentTable.insertChildRangeBefore(parentTable.lastChild, tn, parentTable.traversalNext);

                        DocumentNode prev = tn.firstChild;
                        // The loop re-reads tn.firstChild each time, so it ends only because
                        // appendChild takes the child out of tn.
                        while (prev != null) {
                            parentTable.appendChild(prev);
                            prev = tn.firstChild;
                        }

                        tn.remove();

                        SectionProps sectProps = parentTable.getTableProperties().getSectionProps();
                        if (sectProps != null) {
                            sectProps.layoutMode = 4;
                        }
                    }
                }
                p++;
            }
        }

        return first;
    }

    /**
     * Reads the column widths stored under property 5107, or an empty set when none are stored;
     * removeEmptyColumns is applied before the set is returned.
     */
    public static IndexSet getAdvances(TableNode node) {
        ColumnGridHolder holder = (ColumnGridHolder) node.getTableProperties().get(5107);
        IndexSet advances = (holder == null
                ? new IndexSet()
                : holder.widths);
        TableGridCalculator.removeEmptyColumns(advances);
        return advances;
    }

    /**
     * Outer left offset of the node's row plus the width contribution of the row's head cell.
     */
    public static int leadingOffset(TableNode node, boolean ignoreNegative) {
        int rowOuterLeft = node.getFirstRow().state.getOuterLeft();
        int outerLeftUse = (ignoreNegative && rowOuterLeft < 0) ? 0 : rowOuterLeft;
        CellNode firstRowCell = node.getFirstRow().getHeadNode();
        int additional = 0;
        if (firstRowCell != null) {
            boolean isFlagged = (node.getTableContext().layout.flags.isFlagged());
            if (!isFlagged) {
                boolean hasCustomStyles = firstRowCell.getParentRow().getParentTable().hasCustomStyles();
                // Without the layout flag or custom styles the head cell shifts the offset left by
                // the larger of its measured width and half-width; otherwise the half-width is
                // added. Example: outer left 20, measure 8 and half-width 5 give 12.
                additional = hasCustomStyles ? roundedWidth(firstRowCell) : -Math.max(PageWidth.measure(firstRowCell), roundedWidth(firstRowCell));
            } else {
                additional = roundedWidth(firstRowCell);
            }
        }
        return outerLeftUse + additional;
    }

    /**
     * Sum advance values across a slice of an IndexSet starting at offset.
     * startIndex is index into set, startAccum is initial accum, count is number of items to add.
     * Indices past the end of the set count as 360.
     */
    public static int sumAdvances(IndexSet adv, int startIndex, int startAccum, int count) {
        // Example: advances 100 and 50, startIndex 1, startAccum 10, count 3 give 10 + 50 + 360 +
        // 360 = 780.
        int accum = startAccum;
        int i = 0;
        while (i < count) {
            int idx = startIndex + i;
            int value = idx < adv.count ? adv.valueAt(idx) : 360;
            accum += value;
            i++;
        }
        return accum;
    }

    /**
     * Half of the cell's property 3120.
     */
    public static int roundedWidth(CellNode cell) {
        return MathUtil.roundDiv(PageWidth.getAttributeValue(cell, 3120), 2);
    }

    /**
     * Group keys are compared by reference, so only the very same key object matches; an empty
     * stack matches nothing.
     */
    public final boolean isInPendingGroup(TableNode node) {
        if (pendingGroups.size() == 0) {
            return false;
        }
        ArrayList<TableNode> collection = pendingGroups.peek();
        TableNode firstInGroup = collection.get(0);
        return firstInGroup.getGroupKey() == node.getGroupKey();
    }

    /**
     * Both nodes must be row-owned, their first rows must agree on every style key in sortedCodes,
     * and the rows themselves must allow merging.
     */
    private boolean canMergeRuns(TableNode node1, TableNode node2) {
        int[] styleKeys = sortedCodes;
        if (!(node1.isRowOwned() && node2.isRowOwned())) {
            return false;
        }
        ElementNode r1 = node1.getFirstRow();
        ElementNode r2 = node2.getFirstRow();
        if (!Attributes.matchesStyles(r1.state, r2.state, styleKeys)) {
            return false;
        }
        return r1.canMergeWith(r2);
    }

    /**
     * Style keys compared by canMergeRuns, sorted once in the static initializer.
     */
    public static int[] sortedCodes;

    static {
        int[] arr = new int[]{4020, 4040, 4050, 4060, 4070, 4080, 4090, 4100, 4120, 4230, 4240, 4260, 4320, 4360, 4400, 5105, 5106, 5107, 5110};
        Arrays.sort(arr);
        sortedCodes = arr;
    }
}
