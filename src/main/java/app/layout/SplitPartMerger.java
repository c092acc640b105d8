/*
 * Decides whether an empty paragraph part can merge with the part after it. Box parts have type 8
 * and math lines type 32. isMergeable is the first gate. findOuterPart then walks back over the
 * empty parts in the same cursor, and canMerge applies further blocking cases before the final
 * canJoin check. getPreviousPart steps to the first part of a frame's anchor, and isEmptyPart
 * decides emptiness, recursing through a box's first non-skippable child.
 */
package app.layout;

public final class SplitPartMerger extends PartMerger
{
    /**
     * Uses the frame's anchor, falling back to the parent frame's anchor for box parts. An anchor
     * of frame type 4 yields its content's first part, types 8 and 32 yield its own first part,
     * and other types throw.
     */
    public static ParagraphPart getPreviousPart(ParagraphPart cursor)
    {
        FrameNode prevStart = cursor.frame.anchor;

        if (null == prevStart && cursor.getPartType() == 8)
        {
            prevStart = ((FrameNode)cursor.frame.parentFrame).anchor;
        }

        // A null result ends the backward walks in canMerge and findOuterPart.
        if (null == prevStart)
            return null;

        int parts = prevStart.getFrameType();
        if (parts != 4)
        {
            if (parts != 8 && parts != 32)
                throw new IllegalStateException("Unexpected layout type.");
            return (ParagraphPart)prevStart.getFirstPart();
        }
        return (ParagraphPart)prevStart.content.getFirstPart();
    }

    @Override
    public final boolean canMerge(ParagraphPart part, boolean preserveFormatting)
    {
        ParagraphPart next = part.findNextPart();
        if (!isMergeable(part, next))
            return false;

        // The outer part is the earliest empty part that can be reached backward within the part's
        // enclosing cursor.
        ParagraphPart outer = findOuterPart(part, (LayoutNode4) part.getCursor(2));
        boolean canMerge = true;

        // Outer parts in equation layout mode skip all blocking cases below and go straight to
        // canJoin.
        if (!outer.getLayoutMode().isEquation())
        {
            // A math-line outer part is blocked only when the next part is a math line marked as a
            // break.
            if (outer.getPartType() == 32)
            {
                if (next.getPartType() == 32 &&
                    ((FrameSlot)next).isBreak)
                    canMerge = false;
            }
            else
            {
                FrameNode prevStart;
                // When both parts are boxes and the outer part's parent frame differs from both
                // their parent frames, merging is refused if the container starts with an empty
                // part and no earlier non-empty part in it starts a section. A math line starts a
                // section, and so does a box whose frame is top level.
                if (next.getPartType() == 8 && part.getPartType() == 8 &&
                    (prevStart = (FrameNode)outer.frame.parentFrame) != next.frame.parentFrame &&
                    prevStart != part.frame.parentFrame)
                {
                    LayoutBox box = (LayoutBox)outer;
                    box.getParent();
                    LayoutNode4 container = (LayoutNode4) box.getParent();

                    // the enclosing cursor holds only empty parts before this one
                    boolean allEmptySection = false;

                    if (isEmptyPart((ParagraphPart)container.firstChild))
                    {
                        allEmptySection = true;

                        for (ParagraphPart p = getPreviousPart(box); p != null && p.getParent() == container; p = getPreviousPart(p))
                        {
                            if (!isEmptyPart(p))
                            {
                                int parts = p.getPartType();
                                boolean isStartOfSection = parts != 8
                                    ? parts == 32
                                    : p.frame.isTopLevel();
                                if (isStartOfSection)
                                {
                                    allEmptySection = false;
                                    break;
                                }
                            }
                        }
                    }

                    if (allEmptySection)
                        canMerge = false;
                }
                else if (next.getPartType() != 8)
                {
                    LayoutBox box = (LayoutBox)outer;
                    FrameNode zone = (FrameNode)box.frame.parentFrame;
                    FrameNode parent = (FrameNode)((ParentPart)box.getParent().firstChild).frame.parentFrame;
                    LayoutNode4 endCursor = (LayoutNode4) box.getCursor(2);

                    if (zone == parent &&
                        ((LayoutBox)zone.content.getFirstPart()).isBlank() &&
                        endCursor.isEnd())
                        canMerge = false;
                }
            }
        }

        if (!canMerge)
            return false;

        return canJoin(outer, next, preserveFormatting);
    }

    @Override
    public final boolean canMergeInto(ParentPart c, ParagraphPart part, boolean preserveFormatting)
    {
        // Uses the same first gate as canMerge, but additionally refuses a part whose run carries
        // a change-mark format.
        ParagraphPart next = part.findNextPart();
        if (!isMergeable(part, next))
            return false;

        // A change mark on the part blocks merging.
        if (TextDataCodec.isChangeMark(((FrameSlot)part).getRun().getFormatId()))
            return false;

        ParagraphPart outerPart = findOuterPart(part, c);
        // A box outer part is replaced by its last part. When that part is a continuation and
        // formatting is preserved, the join target becomes the box that holds c.next instead of
        // the next part.
        if (outerPart.getPartType() == 8)
            outerPart = ((LayoutBox)outerPart).getLastPart();

        return canJoin(outerPart, outerPart.isContinuation() && preserveFormatting
            ? (LayoutBox)c.next.getParent()
            : next, preserveFormatting);
    }

    /**
     * Whether the part counts as empty for merging.
     */
    public final boolean isEmptyPart(ParagraphPart part)
    {
        // A math line is empty when its math content is empty and it is not protected. A box with
        // an anchor is never empty, and any other part type throws.
        int partType = part.getPartType();
        if (partType != 8)
        {
            if (partType != 32)
                throw new IllegalStateException("Unexpected part type.");

            FrameSlot mathLine = (FrameSlot)part;
            return ((LayoutFrame)mathLine.frame).math.isEmpty() && !PartMerger.isProtected(mathLine);
        }

        LayoutBox box = (LayoutBox)part;
        if (box.getAnchor() != null)
            return false;

        FrameNode txm = box.frame;
        LayoutBox prevBox = (LayoutBox)txm.getFirstPart();

        // For a frame that is not top level, the loop walks forward from the frame's first box to
        // the box in the same section; it relies on such a box existing.
        if (!txm.isTopLevel())
        {
            // find parent section
            Section endSection = box.getSection();
            while (prevBox.getSection() != endSection)
                prevBox = (LayoutBox)prevBox.next;
        }

        // skip empty entries
        Part nextBreak = prevBox.firstChild;
        // Leading skippable children are passed over. If none remains, the box is not empty;
        // otherwise emptiness is decided by the first child of the first non-skippable entry.
        ParentPart entry;
        while (true)
        {
            entry = (ParentPart)nextBreak;
            if (entry == null || !entry.isSkippable())
                break;
            nextBreak = entry.getNextSibling();
        }

        if (entry == null)
            return false;

        return isEmptyPart((ParagraphPart)entry.firstChild);
    }

    public final ParagraphPart findOuterPart(ParagraphPart prevPart, ParentPart endCursor)
    {
        while (true)
        {
            // Find outer part in the equation
            if (prevPart.getPartType() == 32)
            {
                FrameSlot mathLine = (FrameSlot)prevPart;
                // An equation math line is returned as the outer part when its first and last
                // lines differ, share a parent and the math is not display. Wrapped math must also
                // have its first four consecutive lines in this frame. For example, wrapped math
                // whose fourth line is missing falls through.
                if (mathLine.getLayoutMode().isEquation())
                {
                    LayoutFrame math = (LayoutFrame)mathLine.frame;
                    math.update();
                    Part firstLine = math.firstLine;
                    FrameSlot lastLine = math.lastLine;
                    boolean withinSameMath = false;
                    if (firstLine != lastLine &&
                        firstLine.getParent() == math.lastLine.getParent() &&
                        !math.math.isDisplay())
                    {
                        withinSameMath = true;
                        if (math.math.isWrap())
                        {
                            FrameSlot lineCursor = math.firstLine;
                            int lineCount = 0;
                            while (true)
                            {
                                if (lineCursor == null || lineCursor.frame != math)
                                {
                                    withinSameMath = false;
                                    break;
                                }

                                if (++lineCount > 3)
                                    break;

                                lineCursor = (FrameSlot)lineCursor.next;
                            }
                        }
                    }

                    if (withinSameMath)
                        return mathLine;
                }

                // Otherwise the walk restarts from the math's first line, or from the cursor's
                // first child if that line lies outside the cursor.
                prevPart = ((LayoutFrame)mathLine.frame).firstLine;
                if (prevPart.getParent() != endCursor)
                    prevPart = (ParagraphPart)endCursor.firstChild;
            }

            // Find outer part in the merger cursor.
            ParagraphPart newOuterPart = getPreviousPart(prevPart);
            // The walk stops at the current part when there is no previous part, when the previous
            // part belongs to another cursor, or when it is not empty.
            if (newOuterPart == null ||
                newOuterPart.getParent() != endCursor)
                return prevPart;

            if (!isEmptyPart(newOuterPart))
                return prevPart;

            prevPart = newOuterPart;
        }
    }

    /**
     * The part must be empty, a math part must be closed, and a next part must exist. A math next
     * part must be empty or not enclosed, and the next part must have no barrier.
     */
    public final boolean isMergeable(ParagraphPart part, ParagraphPart next)
    {
        if (!isEmptyPart(part))
            return false;

        if (part.getPartType() == 32 &&
            !part.isClosed())
            return false;

        if (next == null)
            return false;

        boolean enclosingType;
        if (next.getPartType() == 32)
        {
            boolean enclosed = ((LayoutFrame)next.frame).isEnclosed();
            enclosingType = isEmptyPart(next) || !enclosed;
        }
        else
        {
            enclosingType = true;
        }

        if (!enclosingType)
            return false;

        return !next.hasBarrier(null);
    }

    @Override
    public final boolean canMergeDefault(ParagraphPart part, boolean preserveFormatting)
    {
        // Empty parts use this class's merge rules; all other parts fall back to the base class.
        if (isEmptyPart(part))
            return canMerge(part, preserveFormatting);

        return super.canMergeDefault(part, preserveFormatting);
    }

    @Override
    public final boolean isPartType(ParentPart part)
    {
        // Only parts of type 2 match.
        return part.getPartType() == 2;
    }

    @Override
    public final boolean canSplit(LayoutBox box, boolean preserveFormatting)
    {
        // A closed box is never split, whatever the base class would allow.
        if (box.isClosed())
            return false;

        return super.canSplit(box, preserveFormatting);
    }

    // Stand-in: the final join check of an outer part and the next part is not written here.
    public final boolean canJoin(ParagraphPart outer, ParagraphPart next, boolean preserveFormatting)
    {
        return false;
    }
}
