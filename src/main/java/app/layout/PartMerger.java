package app.layout;

/**
 * Decides whether an empty paragraph part can merge with the part after it (canMerge, canMergeInto)
 * and which parts the merger works on (isPartType). SplitPartMerger is the one subclass.
 */
public abstract class PartMerger {
    public abstract boolean canMerge(ParagraphPart part, boolean preserveFormatting);

    public abstract boolean canMergeInto(ParentPart c, ParagraphPart part, boolean preserveFormatting);

    public abstract boolean isPartType(ParentPart part);

    /** Whether a part that is not empty can merge (SplitPartMerger hands those parts on to it). */
    // Stand-in: the default rule no caller shows; it merges none.
    public boolean canMergeDefault(ParagraphPart part, boolean preserveFormatting) {
        return false;
    }

    /** Whether a box that is not closed can be split (SplitPartMerger hands those boxes on to it). */
    // Stand-in: the default rule no caller shows; it splits none.
    public boolean canSplit(LayoutBox box, boolean preserveFormatting) {
        return false;
    }

    // Stand-in: the equation line is kept from merging (SplitPartMerger); none is yet.
    public static boolean isProtected(FrameSlot line) { return false; }
}
