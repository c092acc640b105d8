package app.layout;

/**
 * The reader of a paragraph that may end a section (ContentParser: it reads at the current context and tells whether
 * a section was read). The body reader is one (BodyHandler: SectionContentHandler hands it a body's w:p).
 */
public abstract class SectionHandler {
    public abstract boolean read(ReadContext context);
}
