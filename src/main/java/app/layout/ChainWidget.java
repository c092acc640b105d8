/*
 * Lays out a chain of TableRowNode children by measuring the chain and then giving each column a
 * width. Settings come in through applySettings, which invalidates every cached value;
 * Integer.MIN_VALUE in a size or offset field, or null in widths, means "not yet computed".
 * measure() fills measuredWidth and measuredHeight from a MeasureCache grid when the settings are
 * bold and hasNoMeasureState() is false, and otherwise from the ChainMeasurer. getWidths() caches
 * one width per column, taken from the layout state, from the settings' dash pattern, or by
 * spreading a target width over the measurer's columns. onChange re-measures enclosing chains
 * while their size keeps changing and then clears the cached positions with invalidateSubtree.
 */
package app.layout;

import java.util.ArrayList;

public class ChainWidget extends ParentFrameNode {
    /**
     * Grid cache built lazily by measure() and getWidths(); invalidate() and onChange drop it so
     * the next build starts fresh.
     */
    public MeasureCache measureCache;
    /**
     * Created on demand by getMeasurer(); getWidths() sets it back to null once it has computed
     * widths, so each width pass gets a new measurer.
     */
    public ChainMeasurer chainMeasurer;
    /**
     * When true, isMeasureEligible() is false and getChainLength() gives 0.
     */
    public boolean skipMeasure;
    /**
     * True only while measure() is running.
     */
    public boolean measuring;
    public WrapMetrics helper;
    /** The view the widget is shown in (TableColumnLayout takes its start node through it). */
    public Object view;
    /** The shape the widget lays out (PositionComparator reads its layout request). */
    public Object shape;
    /**
     * Widths cached by getWidths(); null forces a recompute. invalidate() and invalidateSubtree()
     * reset it.
     */
    public int[] widths;
    /**
     * Root loopCount at the last event sent by dispatchUpdate(). Starting at -1 lets the first
     * call through unless the root's loopCount is also -1.
     */
    public int lastSentState = -1;
    /**
     * Cached by getChainLength(). A computed 0 stays cached because only Integer.MIN_VALUE
     * triggers a recount.
     */
    public int chainSize = Integer.MIN_VALUE;
    public int measuredHeight = Integer.MIN_VALUE;
    public int measuredWidth = Integer.MIN_VALUE;
    public int sumSize = Integer.MIN_VALUE;
    public int endOffset = Integer.MIN_VALUE;
    /**
     * Start, end and center offsets come from computeOffsets(), each measured relative to sidePad.
     */
    public int startOffset = Integer.MIN_VALUE;
    public int centerOffset = Integer.MIN_VALUE;
    /**
     * Both positions are set to the same value by computeOffsets().
     */
    public int positionStart = Integer.MIN_VALUE;
    public int positionEnd = Integer.MIN_VALUE;

    @Override
    public final ParentPart findTarget(Part part) {
        // Resolution is delegated to the parent node unchanged.
        return parent.findTarget(part);
    }

    @Override
    public final void propagateDown(ParentFrameNode target) {
        FrameNode owner = parent;
        // With no target given, the previous sibling of this chain's parent receives the copy.
        if (target == null) target = (ParentFrameNode) owner.previousSibling;
        ChainWidget child = (ChainWidget) copyDetached();
        // Inserting after target.lastChild places the copy last.
        target.onChildInserted(target.lastChild, null, child);
        ArrayList<FrameNode> children = getChildren(null);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).propagateDown(child);
        }
    }

    @Override
    public final void propagateUp(ParentFrameNode target) {
        FrameNode owner = parent;
        // With no target given, the next sibling of this chain's parent receives the copy.
        if (target == null) target = (ParentFrameNode) owner.nextSibling;
        ArrayList<Part> parts = getPartChildren(null);
        // Going backwards means removing an entry never shifts the parts that are still to be
        // removed.
        for (int i = parts.size() - 1; i >= 0; i--) {
            parts.get(i).getParent().removeChild(parts.get(i), true);
        }
        ChainWidget child = (ChainWidget) copyDetached();
        // Inserting before target.firstChild places the copy first.
        target.onChildInserted(null, target.firstChild, child);
        ArrayList<FrameNode> children = getChildren(null);
        for (int i = children.size() - 1; i >= 0; i--) {
            children.get(i).propagateUp(child);
        }
    }

    @Override
    public final void applySettings(HashBuilder settings) {
        // The settings are compared by reference, so passing the same object skips invalidation.
        // The update is dispatched either way.
        if (this.settings != settings) {
            this.settings = settings;
            invalidate();
        }

        dispatchUpdate(this);
    }

    @Override
    public final void refreshSlots() {
        // Re-attaches every part reachable from each shape's end node, following getNextPart, to the
        // target that the shape resolves for it.
        for (TableRowNode shape = (TableRowNode) firstChild; shape != null; shape = (TableRowNode) shape.nextSibling) {
            Part part = shape.getEndNode();
            while (part != null) {
                part.getParent();
                part.setParentLink(shape.findTarget(part));
                part = part.getNextPart();
            }
        }
    }

    @Override
    public final void update() {
        // Each row node updates in sibling order.
        for (TableRowNode context = (TableRowNode) firstChild; context != null; context = (TableRowNode) context.nextSibling) {
            context.update();
        }
    }

    /**
     * Creates an empty chain that shares this chain's settings.
     */
    @Override
    public final FrameNode copyDetached() {
        ChainWidget chain = new ChainWidget();
        // applySettings also dispatches an update from the new chain.
        chain.applySettings(this.settings);
        return chain;
    }

    /**
     * startOffset, endOffset and centerOffset come from ChildNode.computeChainOffset with kinds 0,
     * 1 and 2, each with sidePad subtracted.
     */
    public final void computeOffsets(int sidePad, int available) {
        startOffset = ChildNode.computeChainOffset(this, 0, sidePad, available) - sidePad;
        endOffset = ChildNode.computeChainOffset(this, 1, sidePad, available) - sidePad;
        centerOffset = ChildNode.computeChainOffset(this, 2, sidePad, available) - sidePad;

        ParentPart container = ((LayoutBox) ((TableRowNode) firstChild).startNode).getParent();
        // For a right-to-left first box, the position is mirrored. For example, a content width of
        // 600 with 400 available gives positionStart = positionEnd = 200.
        if (ChildNode.isRtl((LayoutBox) ((TableRowNode) firstChild).startNode)) {
            sidePad = container.getContentWidth() - available;
        }
        positionStart = sidePad;
        positionEnd = sidePad;
    }

    public final void measure() {
        // Stays true unless the grid path below produces a result.
        boolean fallback = true;
        measuring = true;
        if (((RenderSettings) settings).bold) {
            if (measureCache == null) measureCache = new MeasureCache();
            ColumnSet grid = measureCache.build(this);

            // The grid sums run only when hasNoMeasureState() is false, that is when
            // SectionProps.isEmpty holds for the layout state.
            if (!hasNoMeasureState()) {
                sumSize = 0;
                measuredWidth = 0;
                measuredHeight = 0;
                // Per column: sumSize adds the size, width adds max(size, spacingBefore), and
                // height adds max(rowSpan or spacingAfter, that width). For example, size 10,
                // spacingBefore 12 and spacingAfter 8 with no row span add 10, 12 and 12.
                for (int i = 0; i < grid.size(); i++) {
                    CellMatcher column = grid.getColumn(i);
                    int size = column.stats.size;
                    sumSize += size;
                    int bs = Math.max(size, column.stats.spacingBefore);
                    measuredWidth += bs;
                    int bas = Math.max(column.hasRowSpan() ? column.rowSpan : column.stats.spacingAfter, bs);
                    measuredHeight += bas;
                }
                // A fixed font forces width and height to the same value, at least font.minimum.
                if (((RenderSettings) settings).font.isFixed()) {
                    int width = Math.max(measuredWidth, ((RenderSettings) settings).font.minimum);
                    measuredWidth = width;
                    measuredHeight = width;
                } else {
                    int requested = grid.maxWidth();
                    // A positive grid maxWidth replaces the height with max(requested,
                    // measuredWidth). For example, requested 30 with width 40 gives height 40.
                    if (requested > 0) measuredHeight = Math.max(requested, measuredWidth);
                }
                fallback = false;
            }
        }
        if (fallback) {
            ChainMeasurer measurer = getMeasurer();
            // The measurer resolves minimums, then maximums, then sizes. Width is taken as
            // preferredWidth and height as maxWidth.
            ChainMeasurer.resolveMin(measurer.builder);
            ChainMeasurer.resolveMax(measurer.builder);
            ChainMeasurer.resolveSizes(measurer.builder);
            measuredWidth = getMeasurer().builder.preferredWidth;
            measuredHeight = getMeasurer().builder.maxWidth;
        }
        measuring = false;
    }

    /**
     * The result is cached in chainSize until invalidate() resets it.
     */
    public final int getChainLength() {
        if (this.chainSize == Integer.MIN_VALUE) {
            this.chainSize = 0;
            if (!isMeasureEligible()) return this.chainSize;

            // Sums the start-node widths of the leading rows and stops at the first row that does
            // not auto-break.
            for (TableRowNode shape = (TableRowNode) this.firstChild; shape != null && shape.hasAutoBreak(); shape = (TableRowNode) shape.nextSibling) {
                this.chainSize += shape.startNode.getWidth();
            }
        }
        return this.chainSize;
    }

    public final boolean isMeasureEligible() {
        // A chain is eligible when it is not skipped, its first row auto-breaks, the settings have
        // no border, and the first row's chain is not inside a container node.
        return !skipMeasure && ((TableRowNode) firstChild).hasAutoBreak() && !((RenderSettings) settings).hasBorder() && !((ChainWidget) ((TableRowNode) firstChild).parent).isContainerType();
    }

    /**
     * Re-measures this chain, and enclosing chains while their size changes, then invalidates the cached widths.
     */
    @Override
    public final void onChange(FormulaError event) {
        if (null == parent) return;
        // Only event codes 1 and 2 are handled; these are the codes dispatchUpdate() sends for
        // non-bold and bold settings.
        int code = event.code;
        if (code != 2 && code != 1) return;
        boolean b = ((RenderSettings) settings).bold;
        ChainWidget chain;
        // For code 2 with bold settings, walks outward from this chain. Each chain that had both
        // sizes measured is cleared and measured again. The walk stops at a chain whose width and
        // height both come back unchanged, or at one that is not inside a container.
        if (code == 2 && ((RenderSettings) settings).bold) {
            chain = this;
            while (true) {
                int u0 = chain.measuredWidth;
                // An unmeasured chain counts as changed, so the walk continues past it.
                boolean changed = true;
                if (Integer.MIN_VALUE != u0) {
                    int v0 = chain.measuredHeight;
                    if (Integer.MIN_VALUE != v0) {
                        // clear height and width
                        chain.chainMeasurer = null;
                        chain.measureCache = null;
                        chain.sumSize = Integer.MIN_VALUE;
                        chain.measuredWidth = Integer.MIN_VALUE;
                        chain.measuredHeight = Integer.MIN_VALUE;

                        // getMeasuredWidth() re-runs measure(), which also sets measuredHeight. If
                        // the width matches, only a height change keeps the walk going. For
                        // example, width 40 → 40 and height 20 → 20 stops here.
                        if (u0 == chain.getMeasuredWidth()) {
                            if (Integer.MIN_VALUE == chain.measuredHeight)
                                chain.measure();
                            changed = v0 != chain.measuredHeight;
                        }
                    }
                }
                if (!changed || !chain.isContainerType()) break;
                FrameItem link = (FrameItem) chain.parent;
                // Before moving to the enclosing chain, the cached layout of the link holding this
                // chain is dropped.
                link.layoutCache = null;
                chain = (ChainWidget) ((TableRowNode) link.parent).parent;
                boolean parentBold = ((RenderSettings) chain.settings).bold;
            }
        } else {
            chain = this;
        }
        // The chain where the walk ended has its first start box re-measured and its subtree
        // positions cleared.
        PageWidth.measureWidth((LayoutBox) ((TableRowNode) chain.firstChild).startNode);
        chain.invalidateSubtree();
    }

    /**
     * Forgets every measurement made with the old settings: the sizes and offsets go back to
     * Integer.MIN_VALUE and the measurer, its cache and the cached widths are dropped, so the
     * getters measure again.
     */
    public final void invalidate() {
        chainMeasurer = null;
        measureCache = null;
        widths = null;
        chainSize = Integer.MIN_VALUE;
        measuredHeight = Integer.MIN_VALUE;
        measuredWidth = Integer.MIN_VALUE;
        sumSize = Integer.MIN_VALUE;
        endOffset = Integer.MIN_VALUE;
        startOffset = Integer.MIN_VALUE;
        centerOffset = Integer.MIN_VALUE;
        positionStart = Integer.MIN_VALUE;
        positionEnd = Integer.MIN_VALUE;
    }

    public final ChainWidget getParentLayout() {
        // Goes from the FrameItem parent, to its TableRowNode, to that node's chain. The result is
        // null when detached or not inside a container.
        ChainWidget p = null;
        if (parent != null && (isContainerType())) {
            p = (ChainWidget) ((TableRowNode) ((FrameItem) parent).parent).parent;
        }
        return p;

    }

    public final void markAncestorsInvalid() {
        ChainWidget cw = this;
        // Sets gridState 1 on this chain and on each enclosing chain that has a layout state,
        // stopping at the first chain that is not inside a container.
        do {
            if (cw.getLayoutState() != null)
                cw.getLayoutState().gridState = 1;
            if (!cw.isContainerType()) break;
            cw = cw.getParentLayout();
        } while (true);
    }

    public final SectionProps getLayoutState() {
        // The state is reached through the last row's style link and page host. It is null when
        // there is no page.
        PageBox p = ((TableRowNode) lastChild).getParentStyle().styleLink.getPage();
        return p != null ? p.getHost().getSectionProps() : null;
    }

    public final int[] getWidths() {
        // Ensures measure() has run before the grid build below.
        if (((RenderSettings) this.settings).bold) {
            getMeasuredWidth();
        }
        if (widths == null) {
            if (((RenderSettings) this.settings).bold) {
                if (this.measureCache == null)
                    this.measureCache = new MeasureCache();
                MeasureCache cache = this.measureCache;
                if (((RenderSettings) this.settings).bold) {
                    // The grid is built only when nothing is already pending.
                    if (cache.pending == null) {
                        cache.build(this);
                    }
                    if (!hasNoMeasureState()) {
                        try {
                            // After column layout, gridState becomes 5 for a valid cache and 3
                            // otherwise. A LayoutException instead marks this chain and its
                            // enclosing chains with 1.
                            TableColumnLayout.layoutColumns(this, cache.pending);
                            if (cache.valid) {
                                getLayoutState().gridState = 5;
                            } else {
                                isContainerType();
                                getLayoutState().gridState = 3;
                            }
                        } catch (LayoutException e) {
                            markAncestorsInvalid();
                        }
                        // Clearing pending makes the next call rebuild the grid.
                        cache.pending = null;
                    }
                }
            }
            int[] stateWidths = null;
            // Widths kept in the layout state are each multiplied by 50. For example, 20 becomes
            // 1000.
            if (SectionProps.hasWidths(getLayoutState())) {
                SectionProps state = getLayoutState();
                stateWidths = new int[state.columnWidths.count];
                for (int i = 0; i < state.columnWidths.count; i++) {
                    stateWidths[i] = state.columnWidths.get(i) * 50;
                }
            }
            widths = stateWidths;
        }
        if (widths == null) {
            int lineCount = LineBoxBuilder.countLines(this);
            int[] dash = ((RenderSettings) settings).dashPattern;
            int[] result;
            // The dash pattern is used when its length equals the line count and every entry is
            // positive. For example, 3 lines with {100, 200, 300} use it; a 0 entry sends the code
            // to column distribution.
            if (lineCount == (dash == null ? 0 : dash.length)) {
                int length = dash.length;
                for (int i = 0; i < length; i++) {
                    if (((RenderSettings) settings).dashPattern[i] <= 0.0F) {
                        lineCount = 0;
                        break;
                    }
                }
                result = lineCount > 0 ? ((RenderSettings) settings).dashPattern : null;
            } else {
                result = null;
            }
            if (result == null) {
                ChainMeasurer measurer = getMeasurer();
                ChainMeasurer.resolveMin(measurer.builder);
                ChainMeasurer.resolveMax(measurer.builder);
                ChainMeasurer.resolveSizes(measurer.builder);
                LineBoxBuilder builder = measurer.builder;
                int preferredWidth = builder.preferredWidth;
                int maxWidth = builder.maxWidth;
                int available;
                // A fixed width spec with a value is used directly as the available width.
                // Otherwise the width comes from the container part chosen by its type.
                if (builder.widthSpec.isFixed() && builder.widthSpec.hasValue()) {
                    available = builder.widthSpec.value;
                } else {
                    ParentPart part = ((TableRowNode) builder.root.firstChild).startNode.getParent();
                    int type = part.getPartType();
                    int contentWidth;
                    if (type != 2) {
                        // For a type 16 container, the cell's content width is its width minus its
                        // left and right padding.
                        if (type == 16) {
                            TableCell cell = (TableCell) part;
                            int cellWidth = cell.width;
                            int leftPadding = cell.getLeftPadding();
                            contentWidth = cellWidth - (cell.getRightPadding() + leftPadding);
                        } else if (type == 256 || type == 512) {
                            contentWidth = part.getContainer().getOuterWidth();
                        } else {
                            // Types other than 2, 16, 256, 512, 1024 and 2048 throw an exception.
                            if (type != 1024 && type != 2048) {
                                throw new UnsupportedOperationException("Cannot compute width of " + part.toString());
                            }
                            contentWidth = part.getOuterWidth() + builder.computeOffset();
                        }
                    } else {
                        SectionPart section = (SectionPart) part;
                        SectionSettings sectionSettings = ((SectionNode) section.parent).settings;
                        int sectionWidth = section.width;
                        // Uneven section columns: use the narrowest one
                        if (1 < sectionSettings.columnWidths.length && !sectionSettings.equalColumns) {
                            for (int i = 0; i < sectionSettings.columnWidths.length; i++) {
                                sectionWidth = Math.min(sectionWidth, sectionSettings.columnWidths[i]);
                            }
                        }
                        contentWidth = sectionWidth + builder.computeOffset();
                    }
                    // The root font size is subtracted, the result is floored at 0 and divided by
                    // 50. For example, 10050 - 50 gives 200 units, so a 50 percent spec gives 100,
                    // and otherwise the units are capped at maxWidth.
                    int units = Math.max(0, contentWidth - ((RenderSettings) builder.root.settings).fontSize) / 50;
                    available = builder.widthSpec.isPercent() && builder.widthSpec.hasValue()
                            ? (int) (builder.widthSpec.getPercent() * units / 100.0)
                            : Math.min(units, maxWidth);
                }
                // The table is never narrower than the measurer's preferred width.
                int target = Math.max(available, preferredWidth);
                boolean stretch = builder.stretch;
                int remaining;
                // total keeps the target for percentage shares. remaining tracks unassigned width,
                // and goes negative when the columns exceed the target.
                int total = remaining = target - 0;
                int percentSum = 0;
                int percentCount = 0;
                int autoCount = 0;
                int autoMin = 0;
                int autoPreferred = 0;
                int fixedCount = 0;
                int fixedPreferred = 0;
                // Start every column at its minimum width and collect totals per width kind
                for (int i = 0; i < builder.columns.length; i++) {
                    ColumnSlot column = builder.columns[i];
                    // Preferred width is raised to at least the minimum. Column kind 1 counts as
                    // auto, 2 as percentage and 3 as fixed.
                    int preferred = Math.max(column.preferredWidth, column.minWidth);
                    column.preferredWidth = preferred;
                    int min = column.minWidth;
                    column.width = min;
                    remaining -= min;
                    int kind = column.spec.kind;
                    if (kind == 1) {
                        autoCount++;
                        autoMin += min;
                        autoPreferred += preferred;
                    } else if (kind == 2) {
                        percentCount++;
                        percentSum += column.spec.value;
                    } else if (kind == 3) {
                        fixedCount++;
                        fixedPreferred += preferred;
                    }
                }
                // Grow: percentage columns, fixed columns, auto columns, percentage stretch, fixed columns, then evenly
                if (remaining > 0 && percentCount > 0) {
                    for (int i = 0; i < builder.columns.length; i++) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isPercent()) {
                            // Each percentage column is set to max(min, percent of total) even if
                            // this drives remaining below zero; the shrink steps below then handle
                            // the overflow.
                            int width = Math.max(column.minWidth, (int) (column.spec.getPercent() * total / 100.0));
                            remaining += column.width - width;
                            column.width = width;
                        }
                    }
                }
                if (remaining > 0) {
                    for (int i = 0; i < builder.columns.length; i++) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isFixed()) {
                            int fixed = column.spec.value;
                            int current = column.width;
                            // Fixed columns only grow toward their fixed value and are never cut
                            // here.
                            if (fixed > current) {
                                remaining += current - fixed;
                                column.width = fixed;
                            }
                        }
                    }
                }
                if (remaining > 0 && autoCount > 0) {
                    // The auto minimums go back into the pool, and each auto column takes a share
                    // of the pool in proportion to its preferred width. Subtracting the shares
                    // already given lets the last auto column take the rest. For example, pool 100
                    // with preferences 30 and 70 gives 30 and 70.
                    remaining += autoMin;
                    for (int i = 0; i < builder.columns.length; i++) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isAuto() && autoPreferred != 0) {
                            int width = Math.max(column.width, column.preferredWidth * remaining / autoPreferred);
                            remaining -= width;
                            autoPreferred -= column.preferredWidth;
                            column.width = width;
                        }
                    }
                }
                // Extra width goes to percentage columns in proportion to their spec values, only
                // when stretch is set and percentSum is below 5000.
                if (remaining > 0 && stretch && 5000 > percentSum) {
                    for (int i = 0; i < builder.columns.length; i++) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isPercent()) {
                            int value = column.spec.value;
                            int share = remaining * value / percentSum;
                            remaining -= share;
                            percentSum -= value;
                            column.width += share;
                            if (remaining == 0 || percentSum == 0) {
                                break;
                            }
                        }
                    }
                }
                if (remaining > 0 && fixedCount > 0) {
                    for (int i = 0; i < builder.columns.length; i++) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isFixed()) {
                            int preferred = column.preferredWidth;
                            // Leftover width goes to fixed columns in proportion to their
                            // preferred widths.
                            int share = remaining * preferred / fixedPreferred;
                            remaining -= share;
                            fixedPreferred -= preferred;
                            column.width += share;
                        }
                    }
                }
                if (remaining > 0) {
                    int count = builder.columns.length;
                    // Any remainder is split evenly from the last column backwards, so rounding
                    // surplus lands on the first column. For example, 10 over 3 columns gives 3, 3
                    // and 4 for columns 2, 1 and 0.
                    for (int index = count - 1; index >= 0; index--) {
                        int share = remaining / count;
                        remaining -= share;
                        count--;
                        builder.columns[index].width += share;
                    }
                }
                // Shrink: auto columns, fixed columns, then percentage columns
                if (remaining < 0) {
                    // Overflow is taken back from auto columns first, then fixed, then percentage.
                    // Within each kind, the columns from last to first give up width in proportion
                    // to their room above their minimum.
                    int slack = 0;
                    for (int i = builder.columns.length - 1; i >= 0; i--) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isAuto()) {
                            slack += column.width - column.minWidth;
                        }
                    }
                    int index = builder.columns.length;
                    while (--index >= 0 && slack > 0) {
                        ColumnSlot column = builder.columns[index];
                        if (column.spec.isAuto()) {
                            int width = column.width;
                            int extra = width - column.minWidth;
                            // For example, overflow -30 with extras 40 (last) and 20, slack 60:
                            // the last column gives up 20 and the next gives up 10, leaving
                            // remaining at 0.
                            int share = remaining * extra / slack;
                            column.width = width + share;
                            remaining -= share;
                            slack -= extra;
                            if (remaining >= 0) {
                                break;
                            }
                        }
                    }
                }
                if (remaining < 0) {
                    int slack = 0;
                    for (int i = builder.columns.length - 1; i >= 0; i--) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isFixed()) {
                            slack += column.width - column.minWidth;
                        }
                    }
                    int index = builder.columns.length;
                    while (--index >= 0 && slack > 0) {
                        ColumnSlot column = builder.columns[index];
                        if (column.spec.isFixed()) {
                            int width = column.width;
                            int extra = width - column.minWidth;
                            int share = remaining * extra / slack;
                            column.width = width + share;
                            remaining -= share;
                            slack -= extra;
                            if (remaining >= 0) {
                                break;
                            }
                        }
                    }
                }
                if (remaining < 0) {
                    int slack = 0;
                    for (int i = builder.columns.length - 1; i >= 0; i--) {
                        ColumnSlot column = builder.columns[i];
                        if (column.spec.isPercent()) {
                            slack += column.width - column.minWidth;
                        }
                    }
                    int index = builder.columns.length;
                    while (--index >= 0 && slack > 0) {
                        ColumnSlot column = builder.columns[index];
                        if (column.spec.isPercent()) {
                            int width = column.width;
                            int extra = width - column.minWidth;
                            int share = remaining * extra / slack;
                            column.width = width + share;
                            remaining -= share;
                            slack -= extra;
                            if (remaining >= 0) {
                                break;
                            }
                        }
                    }
                }
                for (int row = 0; row < builder.lineSegments.size(); row++) {
                    for (int col = 0; col < builder.columns.length; col++) {
                        LineSegment cell = builder.getSegment(row, -col);
                        if (cell != null) {
                            int spanWidth;
                            // A segment spanning several columns measures the sum of those
                            // columns' widths.
                            if (1 >= cell.span) {
                                spanWidth = builder.columns[cell.column].width;
                            } else {
                                spanWidth = 0;
                                for (int k = 0; k < cell.span; k++) {
                                    spanWidth += builder.columns[cell.column + k].width;
                                }
                            }
                            Math.min(spanWidth, 31680);
                        }
                    }
                }
                int length = getMeasurer().builder.columns.length;
                result = new int[length];
                for (int i = 0; i < length; i++) {
                    // Column widths are multiplied by 50 and clamped to at least 0.
                    int width = getMeasurer().builder.columns[i].width * 50;
                    new StringBuilder("Negative width ").append(width).append(" for ").append(i).append(".");
                    result[i] = Math.max(0, width);
                }

                // Dropping the measurer forces a fresh one the next time widths are computed.
                chainMeasurer = null;
            }
            widths = result;
        }
        return widths;
    }

    public final void invalidateSubtree() {
        // Clears the cached widths and every link's measured position. It also recurses into
        // nested chains (node type 4, as this class reports), sends change 3 to each frame of
        // LayoutFrame children (type 32), and zeroes each cell's cachedSize.
        widths = null;
        for (TableRowNode context = (TableRowNode) firstChild; context != null; context = (TableRowNode) context.nextSibling) {
            for (FrameItem link = (FrameItem) context.firstChild; link != null; link = (FrameItem) link.nextSibling) {
                // clear measured position
                link.measuredPosition = Integer.MIN_VALUE;
                for (FrameNode child = link.firstChild; child != null; child = child.nextSibling) {
                    if (4 == child.getNodeType()) {
                        ((ChainWidget) child).invalidateSubtree();
                    } else if (32 == child.getNodeType()) {
                        for (Frameable frame = ((LayoutFrame) child).firstFrame; frame != null; frame = frame.nextFrame) {
                            frame.notifyChange(3);
                        }
                    }
                }
                for (TableCell cell = (TableCell) link.startNode; null != cell; cell = (TableCell) cell.next) {
                    cell.cachedSize = 0;
                }
            }
        }
    }

    public final void dispatchUpdate(Object source) {
        // Only bold settings forward updates caused by other sources. Each root loopCount sends at
        // most one event, with code 2 for bold and 1 otherwise.
        if (((RenderSettings) settings) != null && (source == this || ((RenderSettings) settings).bold)) {
            LayoutNode root = getRoot();
            if (root == null) return;
            if (lastSentState != root.loopCount) {

                lastSentState = root.loopCount;
                int l = ((RenderSettings) settings).bold ? 2 : 1;
                FormulaError event = new FormulaError(this, l, root.loopCount);
                if (parent != null) parent.onUpdate(this, event);
            }
        }
    }

    public final boolean isContainerType() {
        // A parent of node type 16 marks this chain as sitting inside a container.
        return parent.getNodeType() == 16;
    }

    @Override
    public final void onChildAdded(FrameNode child) {
        // The update is dispatched before the child is linked in.
        dispatchUpdate(this);
        super.onChildAdded(child);
    }

    @Override
    public final void onChildInserted(FrameNode previous, FrameNode next, FrameNode child) {
        dispatchUpdate(this);
        super.onChildInserted(previous, next, child);
    }

    @Override
    public final int getNodeType() {
        return 4;
    }

    public final ChainMeasurer getMeasurer() {
        if (chainMeasurer == null)
            chainMeasurer = new ChainMeasurer(this);
        return chainMeasurer;
    }

    public final boolean hasNoMeasureState() {
        // True when SectionProps.isEmpty is false for the current layout state.
        return !SectionProps.isEmpty(getLayoutState());
    }

    // Stand-in: the frame info a floating chain's width is worked out from (FloatingBlockLayout.computeBounds hands it to MathUtil.computeWidth) is not kept.
    public Object getFrameInfo() {
        return null;
    }

    public final int getMeasuredWidth() {
        // The first request runs measure(); later ones return the cached value until it is reset.
        if (Integer.MIN_VALUE == measuredWidth) {
            measure();
        }

        return measuredWidth;
    }
    // The layout flags of this chain (FloatingBlockLayout, LayoutEngine read isInline/isFloating/noWrap/isCellContent).
    public PartFlags partFlags = new PartFlags();
    public PartFlags getFlags() { return this.partFlags; }
}
