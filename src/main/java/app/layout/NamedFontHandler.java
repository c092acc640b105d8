package app.layout;

/** A font name handler that names the exported fonts after the document, under the given save options. */
public final class NamedFontHandler implements FontNameHandler {
    public final String documentName;
    public final HtmlSaveOptions options;

    public NamedFontHandler(String documentName, HtmlSaveOptions options) {
        this.documentName = documentName;
        this.options = options;
    }
}
