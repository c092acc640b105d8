// Result type of ResolvedParagraphProps.outline, written from its caller ParagraphPart.getLevel (the part's level).
package app.layout;

public class ParagraphOutline {
    /** The outline level; no file sets it, so 0. */
    public int level;
}
