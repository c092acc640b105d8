// Result type of Metrics.resolve(boolean), written from its caller ParagraphPart.getLevel (reads outline.level).
package app.layout;

public class ResolvedParagraphProps {
    /** The outline of the paragraph; an empty one, as the resolving is a stand-in. */
    public ParagraphOutline outline = new ParagraphOutline();
}
