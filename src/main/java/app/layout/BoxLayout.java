/*
 * Lays out one line frame: it places the frame, inserts a temporary space run when the leading gap
 * is short of a single tab stop, and shifts the line for alignment. It then flags where outlined
 * (bordered) span runs start and end, and splits the children at the break point chosen by a
 * LayoutSnapshot chain, moving them between this frame and the next. Finally it assigns each
 * span's horizontal offset, may set the top offset from spacing settings, and removes the
 * placeholder. The work is bracketed by LayoutNode2.beginUpdate and endUpdate on the frame, and
 * the four fields carry state between these steps.
 */
package app.layout;

import app.codec.BitArrays;
import app.layout.support.Holder;

public final class BoxLayout
{
    /**
     * The frame being laid out. It is set from the argument at the start of each layout call.
     */
    public FrameSlot box;
    /**
     * The owner's MathFrame formatting, read once per call and used for tab stops, alignment and
     * outline checks.
     */
    public MathFrame style;
    /**
     * The start offset passed in, or the parent baseline when the sentinel is passed. It is handed
     * to the LayoutSnapshot and compared against the tab stop.
     */
    public int offset;
    /**
     * Space run inserted before the first child for the length of one call. It is only non-null
     * between its insertion and its removal near the end of layout, so the null check on the next
     * call can insert again.
     */
    public SpaceRun placeholder;

    /**
     * Passing Integer.MIN_VALUE as startOffset asks the method to work out the frame's leftOffset,
     * topOffset and position from its surroundings. Any other value is used as the offset
     * directly, and the frame keeps its current position.
     */
    public final void layout(FrameSlot frame, int startOffset)
    {
        if (frame != null)
        {
            frame.refresh();
        }

        LayoutNode2.beginUpdate(frame);

        this.box = frame;
        // From here frame must be non-null, and its owner frame must be a LayoutFrame with
        // MathFrame formatting.
        this.style = this.box.getOwner().formatting;

        int offsetValue = startOffset;

        if (offsetValue == Integer.MIN_VALUE)
        {
            offsetValue = LayoutHelper.DEFAULT_MODE;

            if (this.box != null)
            {
                this.box.refresh();
            }
            this.box.refresh();

            Span2 firstSpan = this.box.getFirstSpan();

            boolean usesAbsolutePosition = false;
            // Node types 21586 and 21595 on the first span select absolute placement: left 0, top
            // equal to the parent's inner width, and position equal to the parent's width.
            if (firstSpan != null)
            {
                int nodeType = firstSpan.getNodeType();
                if (nodeType == 21586 || nodeType == 21595)
                {
                    usesAbsolutePosition = true;
                }
            }

            if (usesAbsolutePosition)
            {
                this.box.leftOffset = 0;
                this.box.topOffset = this.box.getParent().getInnerWidth();
                this.box.position = this.box.getParent().getWidth();
            }
            else if (this.box.hasPreviousSibling())
            {
                // With a previous sibling, left continues from it. For example, a sibling left of
                // 100 and an extra spacing of 20 on its last child give left 120, and top is
                // copied from the sibling.
                FrameSlot previous = this.box.getPreviousSibling();
                int computedLeft = previous.leftOffset;
                Span2 lastChild = (Span2) previous.lastChild;
                this.box.leftOffset = computedLeft + lastChild.getExtraSpacing();
                this.box.topOffset = previous.topOffset;

                int finalLeft = this.box.leftOffset;

                this.box.position = LayoutHelper.computeOffset(this.box, LayoutHelper.getParentFrame(this.box).getWidth(), finalLeft);
            }
            else
            {
                // With no previous sibling, top is the bottom of the preceding box in flow if
                // there is one, 0 for a floating box, and otherwise one of the two parent-based
                // rules below.
                this.box.leftOffset = LayoutHelper.computeLeftOffset(this.box);

                Part previousInFlow = LayoutUtil.findPrecedingBox(this.box);
                int topOffsetValue;

                if (previousInFlow != null)
                {
                    topOffsetValue = previousInFlow.getBottom();
                }
                else if (LayoutUtil.isFloating(this.box) != 0)
                {
                    topOffsetValue = 0;
                }
                else
                {
                    LayoutNode4 parentBox = null;

                    if (this.box.getParent() instanceof LayoutNode4)
                    {
                        parentBox = (LayoutNode4) this.box.getParent();
                    }

                    // Auto-width box with items, inside a LayoutNode4 that is last in its row but
                    // not its head: top becomes slot width minus minWidth, for example 500 - 120 =
                    // 380.
                    if (parentBox != null && !parentBox.isRowHead() && this.box.isAutoWidth() && parentBox.isLastInRow() && LayoutHelper.countItems(this.box) > 0)
                    {
                        topOffsetValue = this.box.getSlotSize().x - this.box.minWidth;
                    }
                    else
                    {
                        topOffsetValue = this.box.getParent().getInnerWidth();
                    }
                }

                this.box.topOffset = topOffsetValue;

                int finalLeft = this.box.leftOffset;

                this.box.position = LayoutHelper.computeOffset(this.box, LayoutHelper.getParentFrame(this.box).getWidth(), finalLeft);
            }

            // Horizontal boxes take their leftOffset from the column span, replacing whatever the
            // branches above computed.
            if (this.box.isHorizontal())
            {
                this.box.leftOffset = app.doc.layout.LabelUtil.getColumnSpan(this.box);
            }

            // The offset then comes from the parent's baseline, so in this branch the caller never
            // supplies it.
            offsetValue = this.box.getParent().getBaseline();
        }

        this.offset = offsetValue;

        // The snapshot holds the box and offset, and its buildChain calls decide the break point
        // and whether a DashRun is added.
        LayoutSnapshot snapshot = new LayoutSnapshot(this.box, this.offset);

        Span2 firstSpanInRow = Cursor2.findNode((Span2) this.box.firstChild, null, true, true);

        if (this.placeholder == null)
        {
            FrameNode content = this.box.getOwner().content;

            // The placeholder is only considered for non-leaf ContentFrame content with exactly
            // one tab stop of fill mode 3, when the first span's node type is not 12803.
            if (content instanceof ContentFrame && !content.isLeafFrame() && this.style.getTabStops().getPositions().length == 1 && this.style.getTabStops().getFillModes()[0] == 3
                    && this.box.getFirstSpan(true, false).getNodeType() != 12803)
            {
                FrameSlot current = this.box;

                // The leading gap is parent width minus inner size for horizontal frames and
                // leftOffset otherwise, less the offset. For example, with leftOffset 200, offset
                // 50 and a tab at 300, the gap is 150 < 300, so the run is inserted.
                if (current.getOwner().formatting.outlineLevel >= 0
                        && (current.isHorizontal() ? this.box.getParent().getWidth() - this.box.getInnerSize() : this.box.leftOffset) - this.offset < this.style.getTabStops().getPositions()[0])
                {
                    this.placeholder = new SpaceRun();
                    this.placeholder.init();

                    // The placeholder takes a copy of the first span's style plus its list level
                    // and the box index. Its later removal therefore leaves that span's style
                    // object untouched.
                    SpanStyle placeholderStyle = SpanStyle.copy(firstSpanInRow.style);
                    this.placeholder.setStyle(placeholderStyle);
                    this.placeholder.setListLevel(firstSpanInRow.getListLevel());
                    this.placeholder.index = this.box.getIndex();

                    this.box.getOwner().insertPart(null, (Span2) this.box.firstChild, this.placeholder, false);
                    this.box.attachPlaceholder(this.placeholder);
                }
            }
        }

        // The shift only happens when the style has an alignment and the box breaks after.
        // Alignment mode 0 leaves the line unshifted.
        boolean indentMaterialized = this.style.hasAlignment() && this.box.hasBreakAfter();

        if (indentMaterialized)
        {
            if (this.style.getAlignment().mode != 0)
            {
                Span2 candidateNode = firstSpanInRow;

                int additionalWidth = 0;
                // The widths of leading spans with node type 9217 and type 5121 are summed and
                // subtracted from the shift.
                while (candidateNode.getNodeType() == 9217 && candidateNode.getType() == 5121)
                {
                    additionalWidth += candidateNode.getWidth();
                    candidateNode = (Span2) candidateNode.getNextSibling();
                }

                int widthDifference = -additionalWidth;

                // With a fill tab stop, the shift adds that tab position minus the current left
                // and minus the alignment offset. For example, -30 + (400 - 100) - 20 = 250, and
                // mode 1 halves this to 125 (integer division truncates toward zero).
                if (this.style.getTabStops().fillIndex >= 0)
                {
                    int availableForFill = this.style.getTabStops().getPositions()[this.style.getTabStops().fillIndex];
                    int currentLeftOffset = this.box.leftOffset;
                    int availableForIndent = availableForFill - currentLeftOffset;
                    widthDifference = widthDifference + availableForIndent - this.style.getAlignment().offset;
                }

                if (this.style.getAlignment().mode == 1)
                {
                    widthDifference = widthDifference / 2;
                }

                // Shift the line horizontally; the position moves the opposite way
                int positionDifference = -widthDifference;

                // For horizontal boxes, leftOffset is reset to the column span after the shift as
                // well, so only position keeps the moved amount.
                if (this.box.isHorizontal())
                {
                    this.box.leftOffset = app.doc.layout.LabelUtil.getColumnSpan(this.box);
                }

                this.box.leftOffset += widthDifference;
                this.box.position += positionDifference;

                if (this.box.isHorizontal())
                {
                    this.box.leftOffset = app.doc.layout.LabelUtil.getColumnSpan(this.box);
                }
            }
        }

        // A DashRun left as last child by an earlier layout is added to the registry again while
        // updating is true.
        Span2 possibleLineBreak = (Span2) this.box.lastChild;
        DashRun existingLineBreak = (DashRun) (!DashRun.class.isInstance(possibleLineBreak) ? null : possibleLineBreak);
        if (existingLineBreak != null)
        {
            this.box.updating = true;
            this.box.getLayoutContext().getRegistry().add(existingLineBreak);
            this.box.updating = false;
        }

        // buildChain(true) gives the cursor whose current node is the last node arranged on this
        // line. Its visible flag later decides whether a new DashRun is appended.
        CharPosition chain = snapshot.buildChain(true);

        Span2 lastArrangedNode = chain.cursor.current();

        boolean needsInlineLayout;

        // Horizontal boxes always need inline ordering. Others need it only if some non-break node
        // before the break runs right to left or is inline.
        if (this.box.isHorizontal())
        {
            needsInlineLayout = true;
        }
        else
        {
            Span2 checkNode = (Span2) this.box.firstChild;
            needsInlineLayout = false;

            // The scan runs from the first child up to, but not including, the last arranged node,
            // or to the end of the children.
            while (checkNode != lastArrangedNode && checkNode != null)
            {
                if ((checkNode.isSuppressed() || checkNode.isInlineKind()) && !StyleUtil.isBreakType(checkNode.getNodeType()))
                {
                    needsInlineLayout = true;
                    break;
                }

                checkNode = (Span2) checkNode.getNextSibling();
            }
        }

        Span2 rangeStart;
        Span2 rangeEnd;
        if (needsInlineLayout)
        {
            // The sorter's first and last become the range ends, so the later range walks follow
            // its order rather than the child order.
            TextRunSorter sorter = TextRunSorter.createFor((Span2) this.box.firstChild, lastArrangedNode);
            rangeStart = sorter.first;
            rangeEnd = sorter.last;
        }
        else
        {
            rangeStart = (Span2) this.box.firstChild;
            rangeEnd = lastArrangedNode;
        }
        // A wrapped range start lets the following loops ignore the collapsing state and locked
        // spans.
        boolean wrapped = rangeStart.getStyleProps().wrapped;

        Holder<Span2> firstBorderSpanHolder = new Holder<>(null);

        // collapsing stays true while trailing nodes are first in their list level, and each such
        // node gets flag 16. The first node that fails the test turns it off for the rest of the
        // walk.
        FrameSlot parent = (FrameSlot) rangeStart.getParent();
        parent.collapsing = true;
        firstBorderSpanHolder.value = null;

        // Walk backwards from the range end, collapsing trailing nodes and looking for a bordered span
        Span2 end;
        boolean bordersFound;
        // On exit, bordersFound is true only when an outlined span was found, and end holds the
        // original range end. A break-type end is kept in end while the walk starts from the node
        // before it, and a range that is a single break node skips the walk.
        collect:
        {
            scan:
            {
                if (StyleUtil.isBreakType(rangeEnd.getNodeType()))
                {
                    if (rangeStart == rangeEnd)
                    {
                        break scan;
                    }
                    end = rangeEnd;
                    rangeEnd = rangeEnd.getStopNode();
                }
                else
                {
                    end = rangeEnd;
                }

                while (true)
                {
                    search:
                    {
                        if (rangeEnd != null)
                        {
                            if (parent.collapsing)
                            {
                                if (LayoutUtil.isFirstInListLevel(rangeEnd))
                                {
                                    rangeEnd.setFlag((short) 16, true);
                                }
                                else
                                {
                                    parent.collapsing = false;
                                }
                            }

                            // The first span with outline content reached, once collapsing is off
                            // (or at any time when wrapped), becomes the border span. The search
                            // stops at the first step where a border span has been recorded and
                            // collapsing is off.
                            if (!parent.collapsing || wrapped)
                            {
                                if (firstBorderSpanHolder.value == null)
                                {
                                    SpanStyle nodeStyle = rangeEnd.style;

                                    if (nodeStyle != null && nodeStyle.getOutline().hasContent())
                                    {
                                        firstBorderSpanHolder.value = rangeEnd;
                                    }
                                }

                                if (firstBorderSpanHolder.value != null && !parent.collapsing)
                                {
                                    break search;
                                }
                            }

                            if (rangeEnd != rangeStart)
                            {
                                rangeEnd = rangeEnd.getStopNode();
                                continue;
                            }
                        }
                    }

                    // If no outlined span was found, rangeEnd is restored to end and the code
                    // falls through to bordersFound = false.
                    if (firstBorderSpanHolder.value == null)
                    {
                        rangeEnd = end;
                        break;
                    }

                    bordersFound = true;
                    break collect;
                }
            }

            bordersFound = false;
            end = rangeEnd;
        }

        Span2 lastBorderSpan = firstBorderSpanHolder.value;
        boolean continueAdjusting;
        if (bordersFound)
        {
            // Walks from the range start to end or to the border span. For each non-empty outlined
            // span it extends a run over the following spans that share the same outline object,
            // using BitArrays.isSameRef, and stops the run at the border span.
            for (; rangeStart != null && (!rangeStart.isLocked() || wrapped) && !StyleUtil.isBreakType(rangeStart.getNodeType()); rangeStart = rangeStart.getStartNode())
            {
                if (rangeStart.isNonEmpty())
                {
                    SpanStyle nodeStyle = rangeStart.style;

                    if (nodeStyle != null && nodeStyle.getOutline().hasContent())
                    {
                        rangeStart.style.getOutline().hasContent();

                        Span2 currentNode = rangeStart;
                        Span2 lastCurrentNode = currentNode;

                        for (; currentNode != null; currentNode = currentNode.getStartNode())
                        {
                            if (currentNode.isNonEmpty())
                            {
                                if (!BitArrays.isSameRef(currentNode.style.getOutline(), lastCurrentNode.style.getOutline()))
                                {
                                    break;
                                }

                                lastCurrentNode = currentNode;
                            }

                            if (currentNode == lastBorderSpan)
                            {
                                break;
                            }
                        }

                        // The run ends get opposite flags depending on direction: horizontal
                        // parents set flag 8 on the run start and flag 4 on the run end, other
                        // parents the reverse. A one-node run ends up with both flags set, because
                        // the later setFlag calls win.
                        if (((FrameSlot) rangeStart.getParent()).isHorizontal())
                        {
                            rangeStart.setFlag((short) 4, false);
                            lastCurrentNode.setFlag((short) 8, false);
                            rangeStart.setFlag((short) 8, true);
                            lastCurrentNode.setFlag((short) 4, true);
                        }
                        else
                        {
                            rangeStart.setFlag((short) 8, false);
                            lastCurrentNode.setFlag((short) 4, false);
                            rangeStart.setFlag((short) 4, true);
                            lastCurrentNode.setFlag((short) 8, true);
                        }

                        // Interior nodes of the run lose both flags, and rangeStart finishes on
                        // the run end so that the outer loop continues after the run.
                        while (rangeStart != lastCurrentNode)
                        {
                            rangeStart = rangeStart.getStartNode();

                            if (rangeStart != lastCurrentNode)
                            {
                                rangeStart.setFlag((short) 4, false);
                                rangeStart.setFlag((short) 8, false);
                            }
                        }
                    }
                }

                if (rangeStart == end || rangeStart == lastBorderSpan)
                {
                    break;
                }
            }
            continueAdjusting = true;
        }
        else
        {
            continueAdjusting = false;
        }

        // The flag changes can move the break, so the chain is rebuilt without the first-pass
        // option and the last arranged node is read again.
        if (continueAdjusting)
        {
            chain = snapshot.buildChain(false);
            lastArrangedNode = chain.cursor.current();
        }

        FrameSlot boxFrame = this.box;

        SpanCursor cursor = chain.cursor;

        Span2 copiedNode = cursor.current();

        int copiedIndex = cursor.getIndex();

        // Move the nodes up to the break point into this frame and the rest into the following frame
        split:
        {
            // When the cursor is at its end and the node is dirty and already in this frame, there
            // is nothing to move. Otherwise, a cursor inside a node sets that node's index past
            // the cursor and takes the node found before the node's parent as the split point.
            if (cursor.isEnd())
            {
                if (copiedNode.isDirty() && copiedNode.getParent() == boxFrame)
                {
                    break split;
                }
            }
            else
            {
                copiedNode.setIndex(copiedIndex + 1);
                copiedNode = Cursor2.findPrevious((Span2) copiedNode.parent);
            }

            // The split node lies in a later frame, so nodes after this frame's last child are
            // relinked here, up to and including the split node.
            if (boxFrame != copiedNode.getParent())
            {
                Span2 currentBox = (Span2) boxFrame.lastChild;
                FrameSlot parentFrameSlot = boxFrame;
                Span2 nextNode;

                do
                {
                    nextNode = (Span2) currentBox.next;

                    if (nextNode == null)
                    {
                        break;
                    }

                    parentFrameSlot = (FrameSlot) nextNode.getParent();
                    nextNode.setParentLink(boxFrame);

                    currentBox = nextNode;
                }
                while (nextNode != copiedNode);

                boxFrame.lastChild = currentBox;

                // Frames between this one and the split node's frame are detached. That frame is
                // itself detached if all its nodes were pulled; otherwise it starts after the
                // moved node and its stage 3 is invalidated.
                if (parentFrameSlot != boxFrame)
                {
                    Part followingFrame;
                    for (Part frameNode = (FrameSlot) boxFrame.next; frameNode != parentFrameSlot; frameNode = followingFrame)
                    {
                        followingFrame = (FrameSlot) frameNode.next;
                        frameNode.detach();
                    }

                    if (currentBox == (Span2) parentFrameSlot.lastChild)
                    {
                        parentFrameSlot.detach();
                    }
                    else
                    {
                        parentFrameSlot.firstChild = (Span2) currentBox.next;
                        parentFrameSlot.invalidateStage(3);
                    }
                }
            }
            else
            {
                if (copiedNode != (Span2) boxFrame.lastChild)
                {
                    copiedNode.getParent();
                }

                // The split node is in this frame, so a following frame is created and inserted
                // when none exists to receive the nodes after the split.
                FrameSlot nextFrame = (FrameSlot) boxFrame.next;
                if (nextFrame == null)
                {
                    nextFrame = new FrameSlot();
                    boxFrame.getOwner().insertPart(boxFrame, null, nextFrame, true);
                }

                // A root next frame takes over this frame's container link, and the nodes up to
                // the split are relinked to this frame. Otherwise the nodes after the split up to
                // the last child are relinked to the next frame.
                if (nextFrame.isRoot())
                {
                    nextFrame.parentFrame = boxFrame.getContainer();
                    nextFrame.getContainer().privateField = nextFrame;
                    boxFrame.parentFrame = null;

                    Part movedNode = boxFrame.firstChild;
                    while (true)
                    {
                        movedNode.setParentLink(boxFrame);

                        if (movedNode == copiedNode)
                        {
                            break;
                        }

                        movedNode = movedNode.next;
                    }
                }
                else
                {
                    Part movedNode = copiedNode.next;
                    while (true)
                    {
                        movedNode.setParentLink(nextFrame);

                        if (movedNode == boxFrame.lastChild)
                        {
                            break;
                        }

                        movedNode = movedNode.next;
                    }
                }

                // The next frame starts after the split node and keeps its own last child if it
                // has one. This frame then ends at the split node.
                nextFrame.firstChild = copiedNode.next;
                if (nextFrame.lastChild == null)
                {
                    nextFrame.lastChild = boxFrame.lastChild;
                }

                boxFrame.lastChild = copiedNode;
                nextFrame.invalidateStage(3);
            }
        }

        Span2 cursorNode = (Span2) this.box.firstChild;
        cursorNode.updateMargins();
        cursorNode.getParent();

        while (cursorNode != null)
        {
            if (!cursorNode.needsLayout())
            {
                cursorNode = (Span2) cursorNode.getNextSibling();
            }
        }

        // A visible chain appends a DashRun with the last child's style, the arranged node's list
        // level and the box index. Flag 8 moves to the run when the last child is absolute.
        if (chain.visible)
        {
            Span2 lastLayoutNode = (Span2) this.box.lastChild;
            int lastNodeType = lastLayoutNode.getNodeType();

            DashRun runNode = new DashRun();
            runNode.setStyle(((Span2) this.box.lastChild).style);
            runNode.setListLevel(lastArrangedNode.getListLevel());
            runNode.index = this.box.getIndex();

            if (((Span2) this.box.lastChild).isAbsolute())
            {
                ((Span2) this.box.lastChild).setFlag((short) 8, false);
                runNode.setFlag((short) 8, true);
            }

            this.box.getLayoutContext().getRegistry().update(this.box.getIndex(), (Span2) this.box.lastChild, runNode);
            this.box.getLayoutContext().getRegistry().flush();
        }

        // After the split, the child range is sorted again for inline layout. Frame-like boxes
        // that need no inline layout instead clear each child's extra tail and parent links and
        // both frame fields.
        if (needsInlineLayout)
        {
            TextRunSorter.createFor((Span2) this.box.firstChild, (Span2) this.box.lastChild);
        }
        else if (this.box.isFrameLike())
        {
            Span2 currentNode = (Span2) this.box.firstChild;
            while (currentNode != null)
            {
                if (currentNode.hasExtra())
                {
                    currentNode.extra.tail = null;
                    currentNode.extra.parent = null;
                }

                currentNode = (Span2) currentNode.getNextSibling();
            }

            this.box.frameA = null;
            this.box.frameB = null;
        }

        if (continueAdjusting)
        {
            // Starting from the root span (past a leading break that is not the first span), each
            // node that is first in its list level gets flag 16. Outlined nodes among them lose
            // flags 4 and 8, and a node sharing its parent's outline object sets flag 8 on its
            // stop node. The walk does not run when the first span is wrapped.
            outline:
            {
                FrameSlot frameSlot = this.box;

                Span2 firstSpan = frameSlot.getFirstChildNode();
                Span2 nodeCursor = frameSlot.getRootSpan();
                if (nodeCursor != firstSpan && StyleUtil.isBreakType(nodeCursor.getNodeType()))
                {
                    nodeCursor = nodeCursor.getStopNode();
                }

                boolean firstWrapped = firstSpan.getStyleProps().wrapped;

                for (; !firstWrapped && LayoutUtil.isFirstInListLevel(nodeCursor); nodeCursor = nodeCursor.getStopNode())
                {
                    SpanStyle nodeStyle = nodeCursor.style;

                    if (nodeStyle != null && nodeStyle.getOutline().hasContent())
                    {
                        if (nodeCursor != firstSpan && BitArrays.isSameRef(((Span2) nodeCursor.parent).style.getOutline(), nodeCursor.style.getOutline()))
                        {
                            nodeCursor.getStopNode().setFlag((short) 8, true);
                        }
                        nodeCursor.setFlag((short) 8, false);
                        nodeCursor.setFlag((short) 4, false);
                    }
                    nodeCursor.setFlag((short) 16, true);

                    if (nodeCursor == firstSpan)
                    {
                        break outline;
                    }
                }

                // Reached when the walk stops at a node that is not first in its list level, or
                // when it is skipped because the first span is wrapped. That node gets flag 8 if
                // it has outline content.
                if (nodeCursor.style.getOutline().hasContent())
                {
                    nodeCursor.setFlag((short) 8, true);
                }
            }
        }

        this.box.setRowMode(true);

        FrameSlot frameSlot2 = this.box;
        int alignModeB = LayoutHelper.DEFAULT_MODE;
        // Horizontal frames place spans from the right: each width is subtracted before the span
        // is placed. The first span, if it is text, instead stores the remaining space as
        // cachedExtent and restarts at 0. For example, with 500 available, the text span gets
        // cachedExtent 500 and left 0, and a following span of width 100 gets left -100.
        if (frameSlot2.isHorizontal())
        {
            Span2 firstLineSpan = frameSlot2.getFirstSpan();

            if (!StyleUtil.isTextType(firstLineSpan.getNodeType()))
            {
                firstLineSpan = null;
            }

            int availableSize = frameSlot2.getInnerSize() - (int) frameSlot2.getOffsetPacked();
            int currentRelativePosition = availableSize;

            Span2 lineNode = frameSlot2.getFirstChildNode();
            while (lineNode != null)
            {
                if (lineNode == firstLineSpan)
                {
                    lineNode.cachedExtent = currentRelativePosition;
                    currentRelativePosition = 0;
                }
                else
                {
                    currentRelativePosition -= lineNode.getWidth();
                }

                lineNode.leftOffset = currentRelativePosition;

                lineNode = lineNode.getNextInLine();
            }

            MathUtil.updateLayout(frameSlot2);
        }
        else
        {
            // Other frames place spans left to right, with each next left taken from
            // LayoutHelper.nextOffset of the previous span.
            int currentRelativePosition = 0;

            Span2 lineNode = frameSlot2.getFirstChildNode();

            while (lineNode != null)
            {
                lineNode.leftOffset = currentRelativePosition;

                currentRelativePosition = LayoutHelper.nextOffset(lineNode);

                lineNode = lineNode.getNextInLine();
            }

            // A first span of text type gets cachedExtent equal to its parent's width minus its
            // left, for example 600 - 40 = 560.
            Span2 lastNode = frameSlot2.getFirstSpan();

            if (StyleUtil.isTextType(lastNode.getNodeType()))
            {
                lastNode.cachedExtent = lastNode.getParent().getWidth() - lastNode.leftOffset;
            }

            MathUtil.updateLayout(frameSlot2);
        }

        LayoutHelper.finish(frameSlot2);

        MathFrame layoutStyle = frameSlot2.getOwner().formatting;
        TableSettings settings = layoutStyle.getTableSettings();

        // The top offset is only recomputed for a top-aligned, auto-width frame whose parent is of
        // kind 2, when the top border is set and table slots 1, 2 and 3 are all empty.
        boolean needsEdgeUpdate = frameSlot2.getFrameProps().alignTop && frameSlot2.isAutoWidth() && frameSlot2.getParent().getKind() == 2
                && layoutStyle.getTopBorder().isSet() && !settings.slots[3].hasContent() && !settings.slots[1].hasContent() && !settings.slots[2].hasContent();

        if (needsEdgeUpdate)
        {
            int modeB = layoutStyle.spacingMode;

            // Spacing mode 1 interpolates, mode 0 uses the fixed formula in the else branch, and
            // any other mode leaves topOffset unchanged.
            if (modeB != 0)
            {
                if (modeB == 1)
                {
                    // Piecewise linear interpolation over the (x, y) pairs packed in POINTS
                    int limit = layoutStyle.spacing;
                    int result = 0;
                    long[] points = LayoutHelper.POINTS;
                    // Each POINTS entry packs x in its low 32 bits and y in its high 32 bits, and
                    // x must strictly increase up to the segment used, or an exception is thrown.
                    // Spacing below the first x gives 0. For example, points (0,0) and (100,50)
                    // with spacing 40 give 0 + 50*40/100 = 20.
                    if (limit >= (int) (points[0] >> 0))
                    {
                        int limit2 = points.length;
                        int j = 1;
                        while (j < limit2)
                        {
                            if ((int) (points[j - 1] >> 0) >= (int) (points[j] >> 0))
                            {
                                throw new IllegalArgumentException("The array of points is given incorrectly.");
                            }
                            if (limit < (int) (points[j] >> 0))
                            {
                                break;
                            }
                            j++;
                        }
                        // Spacing at or past the last x reuses the final segment, so the value is
                        // extrapolated along it.
                        if (j == limit2)
                        {
                            j--;
                        }
                        int i2 = j - 1;
                        int x2 = (int) (points[i2] >> 0);
                        int x3 = (int) (points[j] >> 0);
                        int y1 = (int) (points[i2] >> 32);
                        result = y1 + ((((int) (points[j] >> 32) - y1) * (limit - x2)) / (x3 - x2));
                    }
                    frameSlot2.topOffset = result;
                }
            }
            else
            {
                // The result is capped at 0. For example, with no overrun, spacing 200,
                // bottomInset 100 and topInset 9600, the result is 9500 - 100 - 9600 = -200.
                int limit = layoutStyle.spacing;
                int overrun = LayoutHelper.countVisible(frameSlot2);

                frameSlot2.topOffset = Math.min(0, limit > 0 && overrun > limit
                        ? 9500 - layoutStyle.spacing
                        : 9500 - Math.min(frameSlot2.getSlotSize().bottomInset, layoutStyle.spacing) - frameSlot2.getSlotSize().topInset);
            }
        }

        // The placeholder is taken off the box and out of the owner while updating is true, and
        // the field is cleared so the next call starts without it.
        SpaceRun placeholderRun = this.placeholder;
        if (placeholderRun != null)
        {
            this.box.updating = true;
            this.box.setPlaceholder(placeholderRun, false);
            this.box.getOwner().removePart(this.placeholder);

            this.placeholder = null;
            this.box.updating = false;
        }

        this.box.refresh();

        // Closes the update opened by beginUpdate at the start of the method, after the final
        // refresh.
        LayoutNode2.endUpdate(frame);
    }
}
