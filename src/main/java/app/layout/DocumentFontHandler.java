package app.layout;

/** A font name handler that takes the fonts from the document's embedded fonts. */
public final class DocumentFontHandler implements FontNameHandler {
    public final EmbeddedFontSource fontSource;

    public DocumentFontHandler(EmbeddedFontSource fontSource) {
        this.fontSource = fontSource;
    }
}
