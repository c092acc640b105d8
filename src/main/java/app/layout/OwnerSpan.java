package app.layout;

/** The span a field conversion starts from, which its RenderCache keeps (FieldConverter searches its section's stories from it). */
public abstract class OwnerSpan extends Span2 {
}
