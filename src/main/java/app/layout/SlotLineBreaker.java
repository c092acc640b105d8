/*
 * Lays out a chain of frame slots from a starting slot and returns the last line end recorded up
 * to the first one that passes currentLineWidth, or null when any slot cannot be placed. Each slot
 * is either fitted into line rectangles by a reused LineFitter or handed to a reused BoxLayout.
 * The fitter spreads the slot's chained parts over the rectangles and retries at later positions
 * until a fit is accepted. The fitsOnLine field picks between the two paths and keeps its last
 * value between calls when the start node sets neither case. Slots past a parent cell's span limit
 * are stacked without fitting.
 */
package app.layout;

import app.codec.GeometryUtil;
import app.codec.IntRect;
import java.util.Objects;

public final class SlotLineBreaker {
    /**
     * Chooses the LineFitter path (true) or the BoxLayout path (false) for every slot of a call.
     * It is set from the start node and left unchanged when that node is neither a
     * ContainerLayoutNode nor a ShapeGroupHelper, so an earlier call's value then carries over.
     */
    public boolean fitsOnLine;
    /**
     * Created on first use and reused by later calls; its frame and bounds are overwritten for
     * every slot it fits.
     */
    public LineFitter fitter;
    /**
     * Created on first use for slots that take the non-fitting path, and reused across calls.
     */
    public BoxLayout floatHelper;

    public final FrameSlot findLineBreak(FrameSlot start, int currentLineWidth) {
        FrameSlot slot = start;
        if (start != null) {
            start.isPlaced();
        }
        LayoutNode node = start.getNode();
        Objects.requireNonNull(node);
        // A container node uses the fitter whenever its container kind is 16. Under any other kind
        // it uses the fitter only when LayoutUtil.countPending reports nothing pending for the
        // start slot.
        if (node instanceof ContainerLayoutNode) {
            if (start.getContainer().getKind() != 16) {
                node = start.getNode();
                Objects.requireNonNull(node);
                if (!(node instanceof ContainerLayoutNode)) {
                    start.getNode();
                }
                this.fitsOnLine = !(LayoutUtil.countPending(start) > 0);
            } else {
                this.fitsOnLine = true;
            }
        } else {
            node = start.getNode();
            Objects.requireNonNull(node);
            // A ShapeGroupHelper node uses the fitter only under container kind 16 and the
            // BoxLayout path otherwise.
            if (node instanceof ShapeGroupHelper) {
                this.fitsOnLine = start.getContainer().getKind() == 16;
            }
        }
        // Starts unlimited; a cell slot with a set extent takes its parent part's positive limit
        // instead. Once a line end lies past the limit, the limit drops to -1 and every later slot
        // with a set extent is stacked without fitting.
        int spanLimit = Integer.MAX_VALUE;
        if (start.extent != Integer.MIN_VALUE && start.isInCell()) {
            ParentPart parentPart = start.getParentPart();
            if (parentPart != null && parentPart.limit > 0) {
                spanLimit = parentPart.limit;
            }
        }
        // overflowCount counts slots from the first one whose end passed currentLineWidth. result
        // keeps the last line end recorded before that count became positive.
        int overflowCount = 0;
        FrameSlot lineEnd = null;
        FrameSlot result = null;
        // Besides running out of slots, the walk stops once overflowCount reaches 3, so at most
        // two slots after the first overflowing one are still laid out. When the settings carry a
        // restriction, it also stops at the first slot after start that the start's container does
        // not contain. Each step follows the previous iteration's lineEnd.
        for (; slot != null && overflowCount <= 2
                && (start.getSettings().restriction == null || slot == start
                        || start.getContainer().contains(slot));
                slot = (FrameSlot) lineEnd.next) {
            slot.attachTo(start.getContainer());
            // lineEnd is never null here: spanLimit only becomes -1 after an iteration that left a
            // non-null lineEnd, and the loop breaks whenever a slot stays unplaced.
            if (spanLimit <= 0 && slot.extent != Integer.MIN_VALUE) {
                // Past the span limit: stack the slot right after the previous one without fitting it.
                slot.position = lineEnd.endPosition();
                slot.markDirty(true);
                lineEnd = slot;
            } else {
                // A pinned slot keeps its current placement and becomes the line end without any
                // fitting.
                if (slot.pinned) {
                    lineEnd = slot;
                } else {
                    // The end position and last child from before layout are recorded, so that
                    // afterwards the owning node is invalidated only when either has changed.
                    // oldEnd stays Integer.MIN_VALUE when position or span was never set.
                    int oldEnd = slot.position != Integer.MIN_VALUE && slot.span != Integer.MIN_VALUE
                            ? slot.endPosition() : Integer.MIN_VALUE;
                    Span2 oldLastSpan = (Span2) slot.getLast().lastChild;
                    if (this.fitsOnLine) {
                        if (this.fitter == null) {
                            this.fitter = new LineFitter();
                        }
                        LineFitter fitter = this.fitter;
                        fitter.frame = slot;
                        // Bounds come from the enclosing table for a cell slot and from the
                        // section otherwise. They are used again through fitter.bounds for the
                        // limit check on accepted fits.
                        fitter.bounds = slot.isInCell()
                                ? fitter.frame.findTable().resolveBounds(false)
                                : fitter.frame.getSection().resolveBounds(false);
                        FrameSlot fitted = fitter.frame;
                        // Both flags are cleared before placing so values from an earlier layout
                        // of this slot do not survive. shifted is set again below only when a fit
                        // is rejected and the position moves on.
                        fitted.fitsExactly = false;
                        fitted.shifted = false;
                        // A first placement with no x position. Fitting continues only if it
                        // leaves the frame placed, and startPosition then records where it put the
                        // frame.
                        fitter.placer.place(fitted, Integer.MIN_VALUE);
                        if (fitter.frame.isPlaced()) {
                            FrameSlot fittedHead = fitter.frame;
                            fittedHead.startPosition = fittedHead.position;
                            if (!FrameChecks.isExcluded(slot)) {
                                // The origin is a packed long: its low 32 bits are added to the
                                // container's left and its high 32 bits to its top, and cell slots
                                // use origin 0. The search area is the container's available
                                // width, clamped at 0, by a height of 1073741823; with no width,
                                // fitting is skipped.
                                long origin = fitter.frame.isInCell() ? 0L : fitter.frame.getContainer().getOrigin();
                                int left = fitter.frame.getContainer().getLeft() + (int) origin;
                                int top = fitter.frame.getContainer().getTop() + (int) (origin >> 32);
                                int width = Math.max(0, fitter.frame.getContainer().getAvailableWidth());
                                IntRect area = new IntRect(left, top, width, 1073741823);
                                if (width > 0) {
                                    FrameSlot headSlot = fitter.frame;
                                    int position = headSlot.position;
                                    int span = headSlot.span;
                                    // A span of 0 or less is treated as 1, so the rounding step
                                    // further down never divides by zero.
                                    if (span <= 0) {
                                        span = 1;
                                    }
                                    boolean singleSpan = slot.isSingleSpan();
                                    // Single-span slots are fitted one row at a time and others
                                    // ask for their whole span; for example, span 3 gives
                                    // fit(position, 3, 2, ...). This first fit decides whether to
                                    // go on at all and supplies emptyFirst. Its nextPosition also
                                    // serves the linked-frame check below.
                                    int rowSpan = singleSpan ? 1 : span;
                                    FitResult fit = fitter.fit(position, rowSpan, rowSpan - 1, origin, area);
                                    if (LineFitter.fits(fit, area.height)) {
                                        boolean emptyFirst = fit.lines.count == 0;
                                        boolean restarted = false;
                                        retry:
                                        while (true) {
                                            if (!fitter.frame.isContinuation()) {
                                                FrameSlot linked = fitter.frame.linked;
                                                // When the frame is not a continuation and its
                                                // linked frame's lead span has node type 21513,
                                                // fitting starts from the latest fit's nextPosition
                                                // instead of the current position.
                                                if (linked != null && linked.getLeadSpan().getNodeType() == 21513) {
                                                    position = fit.nextPosition;
                                                }
                                            }
                                            // Each retry starts again with rowSpan rows and no
                                            // skipped rows. The inner loop can raise spanCount to
                                            // the tallest placed part and sets skipCount to the
                                            // fit's capacity before refitting at the same
                                            // position.
                                            int spanCount = rowSpan;
                                            int skipCount = 0;
                                            while (true) {
                                                fit = fitter.fit(position, spanCount, skipCount, origin, area);
                                                // The break checks on joined words, keep-with-next
                                                // and markers apply only when the fit holds and it
                                                // has several lines, was forced, or the format is
                                                // flexible.
                                                boolean checkBreaks = LineFitter.fits(fit, area.height)
                                                        && (fit.lines.count > 1 || fit.forced || fitter.frame.getFormat().isFlexible());
                                                FrameSlot lineStart = fitter.frame;
                                                int inset = FrameMetrics.leadingInset(lineStart);
                                                int used = ((LayoutFrame) lineStart.frame).getLeading() + inset;
                                                // remaining is the container width left after the
                                                // frame's leading and inset. When it is 0 or less,
                                                // noRoom lets a rectangle with no available width
                                                // still be used rather than passed over.
                                                int remaining = lineStart.getContainer().getAvailableWidth() - used;
                                                boolean noRoom = remaining <= 0;
                                                int endIndex = fit.lines.count;
                                                int step;
                                                int index;
                                                // Reversed frames walk the fitted rectangles from
                                                // last to first, stopping at -1; others walk from 0
                                                // up to the line count.
                                                if (lineStart.isReversed()) {
                                                    index = fit.lines.count - 1;
                                                    endIndex = -1;
                                                    step = -1;
                                                } else {
                                                    index = 0;
                                                    step = 1;
                                                }
                                                // advanced becomes true once this pass has moved on,
                                                // either to the next part or to a later rectangle
                                                // for the same part. A part retried on a later
                                                // rectangle is then no longer treated as first and
                                                // starts at that rectangle's left edge.
                                                boolean advanced = false;
                                                FrameSlot part = lineStart;
                                                // Distribute the chained slots over the fitted line rectangles.
                                                while (part != null && index != endIndex) {
                                                    IntRect lineRect = fit.lines.get(index);
                                                    boolean isFirst = lineStart == part && !advanced;
                                                    int startX;
                                                    if (isFirst) {
                                                        int lineLeft = lineRect.left;
                                                        // A first part with a fixed start keeps its
                                                        // startOffset. Otherwise it starts at the
                                                        // container's left plus its leading (when reversed)
                                                        // or its leading inset. When the rectangle's left
                                                        // edge lies right of the container's left, that
                                                        // edge, plus an indent for non-reversed parts,
                                                        // becomes the start if it is larger.
                                                        if (part.hasFixedStart()) {
                                                            startX = part.startOffset;
                                                        } else {
                                                            int leading;
                                                            if (part.isReversed()) {
                                                                leading = ((LayoutFrame) part.frame).getLeading();
                                                            } else {
                                                                leading = FrameMetrics.leadingInset(part);
                                                            }
                                                            startX = part.getContainer().getLeft() + leading;
                                                            if (lineLeft > part.getContainer().getLeft()) {
                                                                if (!part.isReversed()) {
                                                                    // First part without mirroring: the indent is the
                                                                    // offset when the offset is 0 or more, and the frame
                                                                    // indent otherwise. First part with mirroring: the
                                                                    // frame indent is kept only if the flow is mirrored
                                                                    // too, and a non-negative offset is added. A later
                                                                    // part keeps the indent only when format and flow
                                                                    // are both mirrored, adding -offset for a negative
                                                                    // offset; otherwise its indent is 0. Example: first
                                                                    // part, no mirroring, offset 20 and rectangle left
                                                                    // 100 give lineLeft 120.
                                                                    int indent = ((LayoutFrame) part.frame).getIndent();
                                                                    int offset = ((LayoutFrame) part.frame).getOffset();
                                                                    int negOffset = -offset;
                                                                    boolean nonNegative = offset >= 0;
                                                                    boolean negative = !nonNegative;
                                                                    boolean mirrored = part.getFormat().mirrored;
                                                                    boolean flowMirrored = ((FlowSetting) ((LayoutFrame) part.frame).flow).isMirrored();
                                                                    if (part.isFirst()) {
                                                                        if (mirrored ? !flowMirrored : !negative) {
                                                                            indent = 0;
                                                                        }
                                                                        if (nonNegative) {
                                                                            indent = offset + indent;
                                                                        }
                                                                    } else if (mirrored && flowMirrored) {
                                                                        if (negative) {
                                                                            indent = negOffset + indent;
                                                                        }
                                                                    } else {
                                                                        indent = 0;
                                                                    }
                                                                    lineLeft += indent;
                                                                }
                                                                startX = Math.max(lineLeft, startX);
                                                            }
                                                        }
                                                    } else {
                                                        startX = lineRect.left;
                                                    }
                                                    boolean wordEnd;
                                                    // wordEnd is set only for a non-flexible format
                                                    // whose lead span is inline and not of node type
                                                    // 21514. After skipping marker spans from the first
                                                    // span, it holds when that span is the lead itself,
                                                    // or is at most one long and directly followed by
                                                    // the lead. A lead of node type 21513 instead needs
                                                    // the part to be anchored and that span to be the
                                                    // lead.
                                                    if (!part.getFormat().isFlexible()) {
                                                        Span2 lead = part.getLeadSpan();
                                                        if (NodeKinds.isInline(lead.getType()) && lead.getNodeType() != 21514) {
                                                            Span2 target;
                                                            for (target = part.getFirstSpan(true, true); target.isMarker(); target = Cursor2.findNext((Span2) target.next)) {
                                                            }
                                                            target.getTextBox();
                                                            wordEnd = lead.getNodeType() == 21513
                                                                    ? part.isAnchored() && target == lead
                                                                    : target == lead
                                                                            || target.getLength() <= 1 && Cursor2.findNext((Span2) target.next) == lead;
                                                        } else {
                                                            wordEnd = false;
                                                        }
                                                    } else {
                                                        wordEnd = false;
                                                    }
                                                    // A part must be placed when it ends at its word, or
                                                    // when a non-flexible fit has a single line.
                                                    // Otherwise the same part passes over a rectangle it
                                                    // starts beyond, or one with no available width
                                                    // while the container still has room.
                                                    boolean singleLine = fit.lines.count == 1 && !part.getFormat().isFlexible();
                                                    boolean mustPlace = wordEnd || singleLine;
                                                    boolean startsInside = startX < lineRect.right();
                                                    // fitsExactly marks a word-end part that starts at
                                                    // or past the rectangle's right edge when the fit
                                                    // overflowed by exactly 1.
                                                    part.fitsExactly = !startsInside && wordEnd && fit.overflow == 1;
                                                    // available runs from startX to the right edge that
                                                    // LineFitter.rightEdge gives for the line start, so
                                                    // it is zero or negative when startX lies at or
                                                    // beyond that edge.
                                                    int available = LineFitter.rightEdge(lineStart, lineRect.right()) - startX;
                                                    if (!mustPlace && (!startsInside || available <= 0 && !noRoom)) {
                                                        index += step;
                                                        continue;
                                                    }
                                                    boolean skip = false;
                                                    // On overflow, a first span of node type 9217 or
                                                    // 25604 makes the part skip this rectangle when it
                                                    // measures wider than the room, unless the part must
                                                    // be placed here. For flexible formats the room is
                                                    // the smaller of available and remaining.
                                                    if (fit.overflow > 0) {
                                                        Span2 found = part.getFirstSpan(true, true);
                                                        if (found.getNodeType() == 9217 || found.getNodeType() == 25604) {
                                                            int needed = found.measure(0);
                                                            int room = part.getFormat().isFlexible() ? Math.min(available, remaining) : available;
                                                            part.getFormat();
                                                            skip = needed > room;
                                                            // A part that must be placed despite not fitting is
                                                            // instead widened to the rectangle's far edge. This
                                                            // is not done when the rectangle already touches the
                                                            // container's edge (left at 0 for a reversed kind-2
                                                            // container, right at the container end otherwise)
                                                            // or when a 25604 cell needs resizing.
                                                            if (skip && mustPlace) {
                                                                IntRect rowRect = fit.lines.get(index);
                                                                int kind = part.getContainer().getKind();
                                                                boolean atEdge;
                                                                if (kind == 2 && part.isReversed()) {
                                                                    atEdge = rowRect.left == 0;
                                                                } else {
                                                                    atEdge = rowRect.right() == part.getContainer().getEnd();
                                                                }
                                                                part.getContainer();
                                                                Span2 cellSpan = part.getFirstSpan(true, true);
                                                                boolean needsResize;
                                                                if (cellSpan.getNodeType() == 25604) {
                                                                    LayoutNode5 cellNode = (LayoutNode5) cellSpan;
                                                                    cellNode.layoutBox.update(cellNode);
                                                                    // No resize is needed when the box is set and the
                                                                    // part is outside a cell or the box is not computed.
                                                                    // Otherwise a resize is needed only when the value
                                                                    // is not a NumericCellValue.
                                                                    if (!(cellNode.layoutBox.isSet() && (!part.isInCell() || !cellNode.layoutBox.isComputed()))) {
                                                                        NodeKind value = cellNode.layoutBox;
                                                                        Objects.requireNonNull(value);
                                                                        needsResize = !(value instanceof NumericCellValue);
                                                                    } else {
                                                                        needsResize = false;
                                                                    }
                                                                } else {
                                                                    needsResize = false;
                                                                }
                                                                if (!atEdge && !needsResize) {
                                                                    int newWidth;
                                                                    if (part.isReversed()) {
                                                                        newWidth = LineFitter.rightEdge(part, rowRect.right()) - rowRect.left;
                                                                    } else {
                                                                        newWidth = rowRect.right() - startX;
                                                                    }
                                                                    // The last rectangle in reading order (index 0 when
                                                                    // reversed) outside a cell gets 9 points extra, and
                                                                    // the width never drops below 1.
                                                                    if ((part.isReversed() ? index == 0 : index == fit.lines.count - 1) && !part.isInCell()) {
                                                                        newWidth = GeometryUtil.fromPoints(9.0) + newWidth;
                                                                    }
                                                                    if (newWidth <= 0) {
                                                                        newWidth = 1;
                                                                    }
                                                                    part.setWidth(newWidth);
                                                                }
                                                                skip = false;
                                                            }
                                                        }
                                                    }
                                                    if (skip) {
                                                        index += step;
                                                        continue;
                                                    }
                                                    part.measuring = true;
                                                    // With no available width, the part is still given a
                                                    // width of 1 so placement proceeds; a reversed part
                                                    // then starts at the rectangle's right edge.
                                                    if (available <= 0) {
                                                        if (part.isReversed()) {
                                                            startX = lineRect.right();
                                                        }
                                                        available = 1;
                                                    }
                                                    // The chosen start and width are written to the part
                                                    // before place runs. The part's vertical position is
                                                    // the rectangle's top, and only later flexible parts
                                                    // are placed at x 0.
                                                    part.startOffset = startX;
                                                    part.width = available;
                                                    int placeX = !isFirst && part.getFormat().isFlexible() ? 0 : lineRect.left;
                                                    part.position = lineRect.top;
                                                    fitter.placer.place(part, placeX);
                                                    part.measuring = false;
                                                    part.isPlaced();
                                                    if (checkBreaks) {
                                                        Span2 last = (Span2) part.lastChild;
                                                        char lastChar;
                                                        Span2 following;
                                                        // A word split across the line end must not be broken here.
                                                        boolean joinWord = StyleUtil.isWordType(last.getType()) && !last.isSoft()
                                                                && (lastChar = last.getText().charAt(last.getText().length() - 1)) != '-'
                                                                && lastChar != '\u2013' && lastChar != '\u2014'
                                                                && last.getNodeType() != 9752
                                                                && StyleUtil.isWordType((following = Cursor2.findNext((Span2) last.next)).getType())
                                                                && !following.isSoft();
                                                        // Joining needs two non-soft word spans in a row,
                                                        // with the last not of node type 9752 and not ending
                                                        // in a hyphen, en dash or em dash. For example, a
                                                        // last span ending in '-' lets the line break here.
                                                        // When joining applies, the same part is marked
                                                        // dirty and tried again on the next rectangle.
                                                        if (joinWord) {
                                                            part.markDirty(false);
                                                            advanced = true;
                                                            index += step;
                                                            continue;
                                                        }
                                                        Span2 firstSpan = Cursor2.findNext((Span2) part.firstChild);
                                                        boolean keepWithNext = false;
                                                        // Keep-with-next applies to a first span of node
                                                        // type 12803 that has a following span. It holds
                                                        // when a flexible part is narrower than that span's
                                                        // minimum width, or when the following span starts a
                                                        // block in another frame.
                                                        if (firstSpan.getNodeType() == 12803) {
                                                            Span2 nextSpan = Cursor2.findNext((Span2) firstSpan.next);
                                                            if (nextSpan != null) {
                                                                boolean differentFrame = (FrameSlot) firstSpan.getParent() != (FrameSlot) nextSpan.getParent();
                                                                boolean nextStartsBlock = nextSpan.startsBlock();
                                                                keepWithNext = part.getFormat().isFlexible() && !(firstSpan.getMinWidth() <= part.width)
                                                                        || differentFrame && nextStartsBlock;
                                                            }
                                                        }
                                                        if (keepWithNext) {
                                                            part.markDirty(false);
                                                            advanced = true;
                                                            index += step;
                                                            continue;
                                                        }
                                                        boolean keepMarker = false;
                                                        // For a flexible part, leading spans of type 5121
                                                        // are skipped. If the next span starts a block wider
                                                        // than the part, the same part moves to the next
                                                        // rectangle.
                                                        if (part.getFormat().isFlexible()) {
                                                            Span2 scan = Cursor2.findNext((Span2) part.firstChild);
                                                            if (scan.getType() == 5121) {
                                                                do {
                                                                    scan = Cursor2.findNext((Span2) scan.next);
                                                                } while (scan != null && scan.getType() == 5121);
                                                                if (scan != null && scan.startsBlock() && !(scan.getWidth() <= part.width)) {
                                                                    keepMarker = true;
                                                                }
                                                            }
                                                        }
                                                        if (keepMarker) {
                                                            part.markDirty(false);
                                                            advanced = true;
                                                            index += step;
                                                            continue;
                                                        }
                                                    }
                                                    // A part whose last span is inline ends the
                                                    // distribution pass after it; otherwise the next
                                                    // part takes the next rectangle.
                                                    boolean inline = NodeKinds.isInline(((Span2) part.lastChild).getType());
                                                    part = (FrameSlot) part.next;
                                                    if (inline) {
                                                        break;
                                                    }
                                                    advanced = true;
                                                    index += step;
                                                }
                                                // spanCount becomes -1 when no part was placed, and
                                                // otherwise the largest span among the parts placed
                                                // in this pass; lineStart is advanced by this walk.
                                                int savedCount = spanCount;
                                                if (lineStart == part) {
                                                    spanCount = -1;
                                                } else {
                                                    spanCount = 0;
                                                    for (; lineStart != part; lineStart = (FrameSlot) lineStart.next) {
                                                        spanCount = Math.max(spanCount, lineStart.span);
                                                    }
                                                }
                                                boolean accepted;
                                                // A larger span than was fitted for rejects this fit
                                                // but keeps the larger spanCount, so the refit below
                                                // asks for that many rows. Single-span slots are
                                                // exempt from this rule.
                                                if (spanCount > savedCount && !singleSpan) {
                                                    accepted = false;
                                                } else {
                                                    // An accepted fit needs at least one placed part and
                                                    // a span within the fit's capacity; single-span
                                                    // slots need only the placed part. A non-flexible
                                                    // head in a kind-2 container whose end passes the
                                                    // bounds limit less the inset moves to one past that
                                                    // point, if it can extend and does not start with a
                                                    // break-type span.
                                                    accepted = spanCount >= 0 && (spanCount <= fit.capacity || singleSpan);
                                                    if (accepted) {
                                                        int end = spanCount + position;
                                                        FrameSlot head = fitter.frame;
                                                        if (!head.getFormat().isFlexible() && head.getContainer().getKind() == 2) {
                                                            // Example: limit 500, inset 20, position 100 and
                                                            // spanCount 450 give end 550, which passes 480, so
                                                            // the head moves to 481.
                                                            int limitPos = fitter.bounds.getLimit() - head.getContainer().getInset();
                                                            if (!(end <= limitPos) && LayoutUtil.canExtend(head, true)
                                                                    && !StyleUtil.isBreakType(head.getFirstSpan(true, true).getType())) {
                                                                limitPos++;
                                                                head.position = limitPos;
                                                            }
                                                        }
                                                        spanCount = savedCount;
                                                    } else {
                                                        // A rejected fit resizes the frame to 0.
                                                        // startPosition moves to the tried position only on
                                                        // this slot's first such rejection for flexible
                                                        // formats, and on every rejection that produced
                                                        // lines otherwise.
                                                        fitter.frame.resize(0);
                                                        if (fitter.frame.getFormat().isFlexible() ? !restarted : fit.lines.count > 0) {
                                                            fitter.frame.startPosition = position;
                                                            restarted = true;
                                                        }
                                                        spanCount = savedCount;
                                                    }
                                                }
                                                if (!accepted) {
                                                    FrameSlot head = fitter.frame;
                                                    FrameSlot tail = head.getLast();
                                                    for (; head != tail; head = (FrameSlot) head.next) {
                                                        head.markDirty(false);
                                                    }
                                                    tail.markDirty(false);
                                                }
                                                // After a rejection, if the fit's capacity is still
                                                // below the span needed, the fit is retried at the
                                                // same position with that capacity skipped.
                                                // Otherwise the position moves on.
                                                skipCount = fit.capacity;
                                                if (skipCount < spanCount && !accepted) {
                                                    continue;
                                                }
                                                if (!accepted) {
                                                    FrameSlot head = fitter.frame;
                                                    head.shifted = true;
                                                    boolean unforced = !fit.forced && head.getFormat().isFlexible();
                                                    // A single-line fit, or an unforced one in a
                                                    // flexible format, moves straight to nextPosition.
                                                    if (fit.lines.count <= 1 || unforced) {
                                                        position = fit.nextPosition;
                                                    } else {
                                                        // Advance to the next whole multiple of the span.
                                                        int delta = fit.nextPosition - position;
                                                        // Ceiling division: position 10, nextPosition 17 and
                                                        // span 4 give delta 7, steps 1 rounded up to 2, and
                                                        // position 18.
                                                        int steps = delta / span;
                                                        if (delta % span != 0) {
                                                            steps++;
                                                        }
                                                        position = steps * span + position;
                                                    }
                                                    // Retrying stops once position reaches 1073741823,
                                                    // the area's height. The frame is then marked dirty
                                                    // with true, and the same exit as an accepted fit
                                                    // follows.
                                                    if (position < 1073741823) {
                                                        continue retry;
                                                    }
                                                }
                                                if (position >= 1073741823) {
                                                    fitter.frame.markDirty(true);
                                                }
                                                // A non-flexible single-span slot whose first fit
                                                // produced no lines and whose first span has node
                                                // type 21858 has its span reset to 1.
                                                if (singleSpan && emptyFirst && !slot.getFormat().isFlexible()
                                                        && slot.getFirstSpan(true, true).getNodeType() == 21858) {
                                                    slot.span = 1;
                                                }
                                                break retry;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (this.floatHelper == null) {
                            this.floatHelper = new BoxLayout();
                        }
                        this.floatHelper.layout(slot, Integer.MIN_VALUE);
                    }
                    // An unplaced slot leaves lineEnd null, which ends the loop below with a null
                    // result. A placed slot's last part becomes the line end, and its active owner
                    // node is invalidated with 3 if the end position or last child differs from
                    // before layout.
                    if (!slot.isPlaced()) {
                        lineEnd = null;
                    } else {
                        lineEnd = slot.getLast();
                        if (!(slot.endPosition() == oldEnd && oldLastSpan == (Span2) lineEnd.lastChild)) {
                            LayoutNode2 owner = lineEnd.getContainer().findNodeFor(lineEnd);
                            if (owner != null && owner.isActive()) {
                                owner.invalidate(3);
                            }
                        }
                    }
                }
                // A line end lying past the span limit switches every later slot with a set extent
                // to plain stacking.
                if (lineEnd != null && lineEnd.position > spanLimit) {
                    spanLimit = -1;
                }
            }
            // An unplaced slot discards any result found so far, so the whole call returns null.
            if (!slot.isPlaced()) {
                result = null;
                break;
            }
            // result follows each line end up to and including the first whose position plus
            // extent exceeds currentLineWidth, and every later slot raises the count. Example:
            // width 100 and ends at 40, 90, 130, 150 and 170 give the slot ending at 130 as
            // result, and the walk stops after the one ending at 170.
            if (overflowCount <= 0) {
                result = lineEnd;
            }
            if (overflowCount > 0 || lineEnd.position + lineEnd.extent > currentLineWidth) {
                overflowCount++;
            }
            // A lead span of break type ends the walk after that slot and keeps whatever result
            // was recorded.
            if (StyleUtil.isBreakType(lineEnd.getLeadSpan().getType())) {
                break;
            }
        }
        return result;
    }
}
