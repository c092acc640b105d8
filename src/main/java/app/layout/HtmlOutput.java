package app.layout;

/** The HTML output a ParagraphBreakWriter writes its breaks to (its textState, which it always casts to DocumentHtmlWriter to reach the element writer and style list). No file uses a member of it yet; its members come when the files that use them land. */
public interface HtmlOutput {
}
