package app.layout;

/**
 * Decides whether an empty paragraph part can merge with the part after it (canMerge, canMergeInto)
 * and which parts the merger works on (isPartType). SplitPartMerger is the one subclass.
 */
public abstract class PartMerger {
    public abstract boolean canMerge(ParagraphPart part, boolean preserveFormatting);

    public abstract boolean canMergeInto(ElementIterator c, ParagraphPart part, boolean preserveFormatting);

    public abstract boolean isPartType(ParentPart part);
}
