package app.layout;

/** The reader of a section break's properties (ContentParser: it reads at the current context and tells whether a section was read). */
public abstract class SectionHandler {
    public abstract boolean read(ReadContext context);
}
