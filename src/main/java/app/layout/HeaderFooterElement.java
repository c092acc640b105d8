package app.layout;

/** The story element of a header or footer (FieldConverter, display types 2 and 3: its owner span becomes the field parent). */
public abstract class HeaderFooterElement extends StoryElement {
    /** The span that owns this header or footer. */
    public abstract Span2 getOwnerSpan();
}
