package app.layout;

/** The story element of a footnote or endnote (FieldConverter, display type 4: its owner span becomes the field parent). */
public abstract class NoteElement extends StoryElement {
    /** The span that owns this note. */
    public abstract Span2 getOwnerSpan();
}
