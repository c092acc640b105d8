package app.layout;

/** The fonts embedded in the document, handed to a style sheet builder that exports them. */
public interface EmbeddedFontSource {
}
