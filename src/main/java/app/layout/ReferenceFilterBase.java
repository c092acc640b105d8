package app.layout;

/** Decides which frames, boxes and paragraph parts a reference takes in. */
public abstract class ReferenceFilterBase {
    public abstract boolean passThrough(boolean target);
    public abstract boolean acceptsTag(LayoutBox3 box);
    public abstract boolean matchesPattern(ParagraphPart part, boolean arg);
    public abstract boolean matchesWith(TableCell other, ParagraphPart second, boolean arg);
}
