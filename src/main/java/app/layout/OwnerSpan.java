package app.layout;

/** The span a field conversion starts from, which its RenderCache keeps (FieldConverter searches its section's stories from it). */
public abstract class OwnerSpan extends Span2 {
    // Stand-in: the kind of the story the span lies in (FieldConverter compares it with the kind asked for).
    public int getStoryType() { return 0; }
    // Stand-in: the first paragraph of the span's story (FieldConverter).
    public Span2 getFirstParagraph() { return null; }
}
