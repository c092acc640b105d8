/*
 * Models the cells of a grid as one doubly linked chain per owner, with parent as the previous
 * link and next as the following one. Each cell's rowHead names the first cell of its row, and a
 * row is the run of cells sharing it. Owners are linked in turn, so nextCell, nextInFlow and the
 * sibling methods cross into neighboring owners and skip cells without a Section parent. attachTo
 * moves content into another cell, either by reusing a trailing empty cell through an exchange of
 * containers and child pointers, or by handing off to the base class; splitHere makes a new row
 * when no target is given. getProperties and getBlockHeight compute their results once and keep
 * them in cachedStream and cachedMeasure.
 */
package app.layout;

import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Color2;
import app.codec.Rectangle;
import app.codec.StrokeStyle;
import app.codec.DocumentSource;
import app.util.BitmapUtils;
import app.layout.support.Holder;
import app.util.calc.TextMathUtils;
import java.util.ArrayList;
import java.util.Iterator;

public class LayoutNode4 extends LayoutBox3 {
    /**
     * invalidateStage clears this on this cell and every later cell, and hasFixedStyle returns
     * false when the preceding cell has it set.
     */
    public boolean dirty;
    /**
     * A row head points to itself, which isRowHead and nextInFlow test.
     */
    public LayoutNode4 rowHead;
    /**
     * Decorations count as content in isRowEmpty, receive invalidation when stage bit 4 is set,
     * and are relinked to their own cell after attachTo exchanges containers.
     */
    public BaseLayoutNode startDecoration;
    public BaseLayoutNode endDecoration;
    /**
     * Block height cache for getBlockHeight; Integer.MIN_VALUE means not yet measured.
     */
    public int cachedMeasure;
    /**
     * Lazily created by getContainer; attachTo exchanges it with the target cell's.
     */
    public LinkHolder extraData;
    /**
     * Drawing built by getProperties on first call and returned on every later call.
     */
    public DocumentSource cachedStream;
    /** The cell's left edge in its row (the right edge of its drawn grid is measured from it, as from the section's baseX). */
    public int baseX;
    /** Whether the cell takes part in the row's layout; an inactive cell has no block height. */
    public boolean active;

    /**
     * Lowest bottom edge among the last children of the cells in the given row.
     */
    public static int maxRowBottom(LayoutNode4 row) {
        // Takes the largest top offset plus extent over the cells' last children, starting from 0,
        // so a row of empty cells yields 0; e.g. last children at top 100 with extent 40 and at
        // top 90 with extent 70 give 160.
        Iterator<LayoutNode4> iterator = row.getRowMembers().iterator();
        int bottom = 0;
        while (iterator.hasNext()) {
            ParentPart cell = iterator.next();
            if (!cell.isEmptyContent()) {
                Part last = cell.lastChild;
                // A trailing frame whose span is a floating type is passed over for the node
                // before it, so floating objects do not set the row bottom.
                if (last instanceof Frameable && SpanNodeTypes.isFloatingType(((Span2) ((Frameable) last).firstChild).getNodeType())) {
                    last = last.getPrevSiblingOrParent();
                }
                if (last != null) {
                    int extent = ((ParagraphPart) last).getExtent();
                    bottom = Math.max(bottom, last.getTopOffset() + extent);
                }
            }
        }
        return bottom;
    }

    @Override
    public final void attachTo(Part node, ParentPart claimHint) {
        // The layout is validated before any row structure is read; a hint equal to this cell
        // moves nothing, and no hint splits off a fresh row after this row, whose first cell
        // becomes the target.
        this.getLayout().validate();
        if (claimHint == this) {
            return;
        }
        if (claimHint == null) {
            claimHint = this.splitHere();
        }

        LayoutNode4 targetNode = (LayoutNode4)claimHint;
        int pos = 0;
        // For a laid-out target outside the row of a pending move, the width is adjusted when the
        // section's origin plus base value is positive.
        if (targetNode.isLaidOut() && !targetNode.isInGroupRow()) {
            int base = ((Section)targetNode.getParent()).getBaseValue(true).getValue();
            if (((Section)targetNode.getParent()).getOriginValue(true).getValue() + base > 0) {
                PageWidth.adjustWidth(targetNode, false);
            }
        }

        // Reuse is allowed for an empty, non-head cell directly after this one in the same row,
        // when this cell's row is the owner's last row.
        boolean redundant = targetNode.isEmptyContent()
            && !targetNode.isRowHead()
            && (LayoutNode4)this.next == targetNode
            && !this.isRowEnd()
            && this.hasFollowingAccess();
        // When the target heads a row, reuse needs both checks below plus the target row being the
        // owner's last row.
        if (!redundant && targetNode.isRowHead()) {
            // The target row must have no children in any of its cells
            boolean rowBare = true;
            for (LayoutNode4 cell = targetNode.rowHead; cell != null && cell.rowHead == targetNode.rowHead; cell = (LayoutNode4)cell.next) {
                if (cell.firstChild != null || cell.lastChild != null) {
                    rowBare = false;
                    break;
                }
            }
            if (rowBare && targetNode.hasFollowingAccess()) {
                // Every following cell must be empty and the target must be among them
                boolean seen = false;
                for (LayoutNode4 cell = (LayoutNode4)this.next; cell != null; cell = (LayoutNode4)cell.next) {
                    if (!cell.isEmptyContent()) {
                        // Any non-empty cell after this one rules reuse out, even if the target
                        // was already seen.
                        seen = false;
                        break;
                    }
                    if (cell == targetNode) {
                        seen = true;
                    }
                }
                redundant = seen;
            }
        }

        // On reuse the nodes from node through this cell's last child become the target's
        // children, while the collected nodes stay with this cell.
        if (redundant) {
            ArrayList<Part> collected = this.collectNodes((Part)null, node);
            // Both calls force the lazy containers to exist, so the swap below exchanges two real
            // holders.
            claimHint.getContainer(); this.getContainer();
            // This cell takes the target's container and the target takes this cell's old one;
            // each container's privateField is then pointed back at its new holder.
            LinkHolder ownContainer = this.getContainer();
            this.extraData = claimHint.getContainer();
            this.getContainer().privateField = this;
            claimHint.onParentChanged(ownContainer);
            claimHint.getContainer().privateField = claimHint;

            // Collected nodes are relinked to this cell, and the decorations of both cells are
            // relinked to their own cell after the exchange.
            for(; pos < collected.size(); ++pos) {
                collected.get(pos).setParentLink(this);
            }

            if (this.startDecoration != null) {
                this.startDecoration.setParentLink(this);
            }

            if (this.endDecoration != null) {
                this.endDecoration.setParentLink(this);
            }

            if (targetNode.startDecoration != null) {
                targetNode.startDecoration.setParentLink(targetNode);
            }

            if (targetNode.endDecoration != null) {
                targetNode.endDecoration.setParentLink(targetNode);
            }

            claimHint.firstChild = node;
            claimHint.lastChild = this.lastChild;
            // This cell's new last child comes from the end of the collected list; with nothing
            // collected the cell is left with no children at all.
            ParagraphPart lastContent;
            if (collected.size() <= 0) {
                lastContent = null;
            } else {
                lastContent = (ParagraphPart) TextMathUtils.getElementAtBackwardOffset(collected, 1);
            }
            this.lastChild = lastContent;

            if (lastContent == null) {
                this.firstChild = null;
            }

            // Moved nodes are invalidated at stage 3 one by one, stopping at the first that no
            // longer needs layout.
            while(node != null && node.needsLayout()) {
                node.invalidateStage(3);
                node = node.getNextSiblingOrParent();
            }

            // A row left without content or decorations is removed.
            if (this.isRowEmpty()) {
                this.detach();
            }

        } else {
            super.attachTo(node, claimHint);
        }
    }

    @Override
    public final int computeStableId() {
        // Packs the one-based section index above bit 16 and this cell's one-based position in the
        // section below it; the addition binds before the shift, so the third cell of section
        // index 2 gives (3 << 16) | 3 = 196611.
        Section section = this.getSection();
        LayoutNode4 node = (LayoutNode4)section.firstChild;
        int column;
        for(column = 1; node != this; node = (LayoutNode4)node.getNextSiblingOrParent()) {
            ++column;
        }

        return section.getIndex() + 1 << 16 | column;
    }

    @Override
    public final boolean hasGridlines() {
        return ((ChartOwner)this.owner).chartProps.showGridlines;
    }

    @Override
    public final boolean invalidateStage(int targetStage) {
        // A true result from the base class is returned at once and skips the work below.
        if (super.invalidateStage(targetStage)) {
            return true;
        } else {
            if ((targetStage & 4) != 0) {
                if (this.startDecoration != null) {
                    this.startDecoration.invalidateStage(targetStage);
                }

                if (this.endDecoration != null) {
                    this.endDecoration.invalidateStage(targetStage);
                }
            }

            LayoutNode4 previous;
            // Clears dirty on this cell and each cell after it through next, then continues from
            // the chain's last cell into the first cell of each later owner that has one, via
            // nextCell(true).
            for(LayoutNode4 node = this; node != null; node = previous.nextCell(true)) {
                previous = null;
                LayoutNode4 following;

                for(; node != null; node = following) {
                    node.dirty = false;
                    following = (LayoutNode4)node.next;
                    previous = node;
                }
            }

            return false;
        }
    }

    public final int indexInRow() {
        // Zero-based count of next steps from the row head to this cell, so the head itself is 0.
        Part candidate = this.rowHead;
        int index = 0;

        while(this != candidate) {
            candidate = (LayoutNode4)candidate.next;
            ++index;
        }

        return index;
    }

    public final ParagraphPart firstContentInRow() {
        // Scans forward through next while cells stay in the same section, not only this row, and
        // returns the first child found, or null if there is none.
        LayoutNode4 p = this;

        ParagraphPart q;
        for(q = null; p != null && (Section)p.getParent() == (Section)this.getParent(); p = (LayoutNode4)p.next) {
            q = (ParagraphPart)p.firstChild;
            if (q != null) {
                break;
            }
        }

        return q;
    }

    public final boolean hasFixedStyle() {
        // Looks at the nearest non-empty cell before this one, stepping back over empty cells but
        // stopping at the row head; the result is true only when that cell's last child is a frame
        // (kind 32) whose span is a boxed type other than 21861, or one that has auto size.
        if (this.isRowStart()) {
            return false;
        } else {
            LayoutNode4 previous = (LayoutNode4)this.parent;
            if (previous.dirty) {
                return false;
            }

            while(previous.isEmptyContent() && !previous.isRowHead()) {
                previous = (LayoutNode4)previous.parent;
            }

            if (previous.isEmptyContent()) {
                return false;
            } else if (previous.lastChild.getKind() != 32) {
                return false;
            } else {
                Frameable frameable = (Frameable)previous.lastChild;
                return (frameable.getSpan().getNodeType() != 21861 && SpanNodeTypes.isBoxedType(frameable.getSpan().getNodeType())) || frameable.hasAutoSize();
            }
        }
    }

    public final LayoutNode4[] createColumns() {
        // One cell per entry in the chart's lineWidths, all sharing the first as row head, so the
        // first heads itself; no widths yield an empty array.
        int count = ((ChartOwner)this.owner).chartProps.lineWidths.length;
        LayoutNode4[] columns = new LayoutNode4[count];

        for(int i = 0; i < count; ++i) {
            columns[i] = new LayoutNode4();
            columns[i].rowHead = columns[0];
        }

        return columns;
    }

    public final LayoutNode4 getNextSibling() {
        // At the end of this owner's chain it steps to the next owner's first node, which may be
        // null; only one owner is crossed.
        LayoutNode4 p = (LayoutNode4)this.next;
        if (p != null) {
            return p;
        } else {
            ChartOwner frameState = (ChartOwner)this.owner;
            return (ChartOwner)frameState.next != null ? ((ChartOwner)frameState.next).firstNode : null;
        }
    }

    public final LayoutNode4 getPrevSibling() {
        // Backward counterpart of getNextSibling, using parent as the previous link and the
        // previous owner's last node.
        LayoutNode4 p = (LayoutNode4)this.parent;
        if (p != null) {
            return p;
        } else {
            ChartOwner frameState = (ChartOwner)this.owner;
            return (ChartOwner)frameState.previous != null ? ((ChartOwner)frameState.previous).lastNode : null;
        }
    }

    public final LayoutNode4 firstInRow() {
        LayoutNode4 node;
        // Walks forward to a cell that ends its row, so the result is the row's last cell;
        // splitHere inserts after it and getPrevSiblingOrParent uses it to reach the end of the
        // preceding row.
        for(node = this; node != null && !node.isRowEnd(); node = (LayoutNode4)node.next) {
        }

        return node;
    }

    public final ArrayList<LayoutNode4> getRowMembers() {
        ArrayList<LayoutNode4> members = new ArrayList<>();

        for(LayoutNode4 cell = this.rowHead; cell != null && cell.rowHead == this.rowHead; cell = (LayoutNode4)cell.next) {
            members.add(cell);
            members.size();
        }

        return members;
    }

    @Override
    public final ParentPart splitHere() {
        // Inserts the new cells after this row's last cell, each after the one inserted before it,
        // then returns the first cell following this row, which is the new row's head when
        // lineWidths is not empty.
        LayoutNode4 current = this.firstInRow();
        LayoutNode4[] columns = this.createColumns();

        for(int i = 0; i < columns.length; ++i) {
            ((ChartOwner)this.owner).insertPart(current, (Part)null, columns[i], true);
            current = columns[i];
        }

        return this.nextCell(false);
    }

    public final void setRowWeight(int rowWeight) {
        // Every cell of the row gets the same weight, which getProperties uses as the last bounds
        // value.
        for(LayoutNode4 cell = this.rowHead; cell != null && cell.rowHead == this.rowHead; cell = (LayoutNode4)cell.next) {
            cell.rowWeight = rowWeight;
        }

    }

    @Override
    public final int getWrapHeight() {
        // Measures from the last child, passing over an unlocked placeholder frame at the end for
        // its predecessor; if that placeholder is the first child the result is 0, else top offset
        // plus wrap height, e.g. top 120 and wrap 40 give 160.
        if (this.isEmptyContent()) {
            return 0;
        } else {
            Part node = this.findNodeFrom((Part)null);
            if (node != null && node.getKind() == 32) {
                Frameable frameable = (Frameable)node;
                if (frameable.isPlaceholder() && !frameable.isLocked()) {
                    if (node == this.firstChild) {
                        return 0;
                    }

                    node = this.findNodeFrom(node.getPrevSiblingOrParent());
                }
            }

            if (node == null) {
                return 0;
            } else {
                int top = node.getTopOffset();
                return node.getWrapHeight() + top;
            }
        }
    }

    public final LayoutNode4 nextInFlow() {
        // Finds the head of the preceding row by stepping back from this row's head to the next
        // cell that heads itself. With no earlier row in the chain it takes the last row's head of
        // the nearest previous owner that has cells, and it repeats while the row found has no
        // Section parent.
        LayoutNode4 node = this;
        do {
            LayoutNode4 candidate = node.rowHead;
            do {
                candidate = (LayoutNode4)candidate.parent;
            } while (candidate != null && candidate != candidate.rowHead);

            if (candidate == null) {
                if ((ChartOwner)((ChartOwner)node.owner).previous != null) {
                    ChartOwner frameState = (ChartOwner)node.owner;
                    do {
                        frameState = (ChartOwner)frameState.previous;
                    } while (frameState != null && frameState.lastNode == null);

                    if (frameState != null) {
                        node = frameState.lastNode.rowHead;
                        continue;
                    }
                }
            }

            node = candidate;
        } while (node != null && (Section)node.getParent() == null);

        return node;
    }

    @Override
    public final Part getPrevSiblingOrParent() {
        this.getParent();
        // The previous cell is returned only when it is in the same section; at the chain's start
        // it falls back to the last cell of the preceding row from nextInFlow, again only within
        // this section, else null.
        LayoutNode4 previous = (LayoutNode4)this.parent;
        if (previous != null) {
            if ((Section)previous.getParent() == (Section)this.getParent()) {
                return (LayoutNode4)this.parent;
            }
            return null;
        }

        LayoutNode4 row = this.nextInFlow();
        if (row != null && (Section)row.getParent() == (Section)this.getParent()) {
            return row.firstInRow();
        }
        return null;
    }

    public final LayoutNode4 nextCell(boolean wrap) {
        // Skips past this row; when the chain ends and wrap is set it moves to the first node of
        // the next owner that has one. It repeats while the cell reached has no Section parent,
        // and returns null past the last owner or at the chain's end without wrap.
        LayoutNode4 candidate = this;
        do {
            LayoutNode4 p;
            for (p = candidate; p != null && p.rowHead == candidate.rowHead; p = (LayoutNode4) p.next) {
            }
            if (p == null && wrap) {
                ChartOwner frameState = (ChartOwner) candidate.owner;
                do {
                    frameState = (ChartOwner) frameState.next;
                } while (frameState != null && frameState.firstNode == null);
                if (frameState != null) {
                    candidate = frameState.firstNode;
                    continue;
                }
            }
            candidate = p;
        } while (candidate != null && (Section) candidate.getParent() == null);
        return candidate;
    }

    @Override
    public final Part getNextSiblingOrParent() {
        this.getParent();
        // The following cell, or the next one across owners through nextCell(true), but null
        // whenever the result sits in another section.
        LayoutNode4 following = (LayoutNode4) this.next;
        if (following != null) {
            if ((Section) following.getParent() == (Section) this.getParent()) {
                return (LayoutNode4) this.next;
            }
            return null;
        }
        Part candidate = this.nextCell(true);
        if (candidate != null && (Section) candidate.getParent() == (Section) this.getParent()) {
            return candidate;
        }
        return null;
    }

    public final boolean isRowEmpty() {
        // A decoration on any cell makes the row non-empty, so attachTo keeps such a row.
        for (LayoutNode4 cell = this.rowHead; cell != null && cell.rowHead == this.rowHead; cell = (LayoutNode4) cell.next) {
            if (!cell.isEmptyContent()) {
                return false;
            }
            if (cell.startDecoration != null) {
                return false;
            }
            if (cell.endDecoration != null) {
                return false;
            }
        }
        return true;
    }

    public final boolean isInFirstRow() {
        this.getParent();
        return (LayoutNode4) ((Section) this.getParent()).firstChild == this.rowHead;
    }

    public final boolean hasStartDecoration() {
        boolean found;
        // False outright when the owner's layout is hidden or the chart's outerTop is not 1;
        // otherwise true if any cell of the row has a start decoration.
        if (this.owner.getLayoutOptions().hidden || ((ChartOwner) this.owner).chartProps.outerTop != 1) {
            return false;
        }
        LayoutNode4 cell = this.rowHead;
        while (true) {
            if (cell != null && cell.rowHead == this.rowHead) {
                if (cell.startDecoration == null) {
                    cell = (LayoutNode4) cell.next;
                } else {
                    found = true;
                    break;
                }
            } else {
                found = false;
                break;
            }
        }
        return found;
    }

    @Override
    public final DocumentStream2 getProperties() {
        if (this.cachedStream == null) {
            DocumentSource result = new DocumentSource();
            ArrayList overlays = app.doc.layout.LabelUtil.collectItems(this);
            Flag gridLine = null;
            Holder top = new Holder<>(null);
            Holder bottom = new Holder<>(null);
            // The item list is the bottom fragments, then the overlays, then the top fragments,
            // with any gridline added last.
            DrawingWriter2.collectFragments(this, top, bottom);
            ArrayList topItems = (ArrayList) top.value;
            ArrayList items = (ArrayList) bottom.value;
            BitmapUtils.addAll(items, overlays);
            BitmapUtils.addAll(items, topItems);

            // Determine left inset from cell padding
            int inset;
            // The left inset is the cell's own left offset at a row start, else half the dash
            // pattern entry of the previous cell's column; e.g. previous index 0 with
            // dashPattern[0] = 400 gives 200.
            if (this.isRowStart()) {
                inset = this.leftOffset;
            } else {
                inset = ((ChartOwner) this.owner).chartProps
                        .dashPattern[((LayoutNode4) this.parent).indexInRow()] / 2;
            }

            // A vertical line at x = -inset from 0 down to maxRowBottom of the row is added only
            // for non-empty cells that do not start a row, when the chart enables it.
            if (!this.isEmptyContent() && !this.isRowStart() && ((ChartOwner) this.owner).chartProps.enabled) {
                int lineX = -inset;
                int rowBottom = maxRowBottom(this.rowHead);
                gridLine = Flag.line(GeometryUtil.makePoint(lineX, 0),
                        GeometryUtil.makePoint(lineX, rowBottom + 0));
                gridLine.stroke = new StrokeStyle(Color2.DEFAULT_COLOR, 1.0F);
            }

            if (gridLine != null) {
                BitmapUtils.add(items, gridLine);
                // After a gridline the inset grows by a scaled 2 units, which widens the bounds on
                // both the left and the right.
                inset += GeometryUtil.scaleValue(2);
            }

            int scaledBottom = -inset;
            // The right extent is baseX plus inset plus either the section's baseX minus the right
            // edge for the row's last cell, or half this column's dash pattern entry; every bounds
            // value is divided by 1000 into a float.
            int scaledRight = this.baseX + inset + (this.isRowEnd()
                    ? ((Section) this.getParent()).baseX - this.getRightEdge()
                    : ((ChartOwner) this.owner).chartProps.dashPattern[this.indexInRow()]
                            / 2);
            int rowWeight = this.rowWeight;
            result.bounds = Flag.ofRect(new Rectangle(scaledBottom / 1000.0F, 0 / 1000.0F, scaledRight / 1000.0F, rowWeight / 1000.0F));
            // The group is then shifted by the cell's left and top offsets.
            app.layout.engine.LabelUtil.offsetGroup(result, this.leftOffset, this.topOffset);
            result.setItems(items);
            this.cachedStream = result;
        }
        return this.cachedStream;
    }

    public final boolean hasFollowingAccess() {
        // True when this cell's row is the owner's last row.
        return ((ChartOwner) this.owner).lastNode.rowHead == this.rowHead;
    }

    public final boolean isLastInRow() {
        // True only for the section's first cell.
        return this == (LayoutNode4) ((Section) this.getParent()).firstChild;
    }

    public final boolean isRowStart() {
        // A cell starts its row when it has no previous cell or the previous one heads another
        // row; isRowEnd makes the same test on next.
        Part p = this.parent;
        return (LayoutNode4)p == null || ((LayoutNode4)p).rowHead != this.rowHead;
    }

    public final boolean isRowEnd() {
        Part q = this.next;
        return (LayoutNode4)q == null || ((LayoutNode4)q).rowHead != this.rowHead;
    }

    public final boolean isInGroupRow() {
        // True while the layout has a pending move whose target row is this row.
        return !(this.getLayout().pendingMove == null) && this.getLayout().pendingMove.target.row == this.rowHead;
    }

    @Override
    public final int getBlockHeight() {
        if (!this.active) {
            return 0;
        } else {
            // Measured from the last child as its top offset plus the larger of its height and
            // wrap height, e.g. top 100, height 50 and wrap 80 give 180; an empty cell measures 0.
            if (this.cachedMeasure == Integer.MIN_VALUE) {
                Part node = this.findNodeFrom((Part)null);
                int i;
                if (this.isEmptyContent()) {
                    i = 0;
                } else {
                    int n = node.getTopOffset();
                    int h = node.getHeight();
                    int b = node.getWrapHeight();
                    i = n + Math.max(h, b);
                }

                this.cachedMeasure = i;
            }

            return this.cachedMeasure;
        }
    }

    public static boolean isTerminalChain(Part node) {
        node.getOwner();
        node.getSection();
        node.findAncestor(2);

        ParentPart parent;
        do {
            // Climbs parents and returns true on reaching the top or an ancestor of kind 2, the
            // kind cells report; it returns false as soon as a parent no longer needs layout.
            parent = node.getParent();
            node = parent;
            if (node == null || node.getKind() == 2) {
                return true;
            }
        } while (parent.needsLayout());

        return false;
    }

    @Override
    public final void onParentChanged(LinkHolder extraData) {
        this.extraData = extraData;
    }

    @Override
    public final LinkHolder getContainer() {
        // Created on first use, so callers always get a non-null holder.
        if (this.extraData == null) {
            this.extraData = new LinkHolder(this);
        }

        return this.extraData;
    }

    @Override
    public final int getKind() {
        // isTerminalChain stops its climb at ancestors of this kind.
        return 2;
    }

    public final boolean isRowHead() {
        return this.rowHead == this;
    }

    /** Whether the node has been laid out. */
    // Stand-in: the node holds no laid-out flag.
    public boolean isLaidOut() {
        return false;
    }

    /** Whether layout skips the node. */
    // Stand-in: the node holds no skip flag.
    public boolean isSkipped() {
        return false;
    }

    /** Whether the node (a section) is frozen. */
    // Stand-in: the node holds no frozen flag.
    public boolean isFrozen() {
        return false;
    }

    /** The box the node continues into when it splits. */
    // Stand-in: the node keeps no continuation.
    public ParentPart getContinuation(boolean create) {
        return null;
    }

    /** Whether the node is spanned. */
    // Stand-in: the node holds no span flag.
    public boolean isSpanned() {
        return false;
    }

    /** Ends the node's layout pass. */
    // Stand-in: the node holds no layout pass state.
    public void finishLayout() {
    }

    /** Whether the node runs right to left. */
    // Stand-in: the node holds no direction.
    public boolean isRightToLeft() {
        return false;
    }

    /** The node following the given slot. */
    // Stand-in: the node keeps no slot order.
    public Part findFollowing(FrameSlot slot) {
        return null;
    }

    /** Whether the node (a column) lets objects float. */
    // Stand-in: the node holds no floating flag.
    public boolean allowsFloating() {
        return false;
    }

    /** Grows the node (a column) by the given extent. */
    // Stand-in: the node keeps no height of its own to adjust.
    public void adjustHeight(int extent) {
    }

    /** Whether the node (a cursor) is at its end. */
    // Stand-in: the node holds no cursor position.
    public boolean isEnd() {
        return false;
    }

    /** The node measuring starts from: the given one, or the cell's last child when none is given (getWrapHeight steps back from an end placeholder by passing its predecessor). */
    public final Part findNodeFrom(Part from) {
        return from != null ? from : this.lastChild;
    }

    // Stand-in: the node's layout information (StyleLookup refreshes it); no file gives what it holds.
    public AnchorLayoutInfo getLayoutInfo() { return new AnchorLayoutInfo(); }
}
