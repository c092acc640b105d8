// Stand-in: the document's properties as DefaultLayoutObject reads them for its result (document.properties.getText(), built into the empty value its field and factory give); no file shows which property or text, so NONE gives the empty text.
package app.layout;

public final class DocumentPropertyText {
    public static final DocumentPropertyText NONE = new DocumentPropertyText();

    public String getText() {
        return "";
    }
}
