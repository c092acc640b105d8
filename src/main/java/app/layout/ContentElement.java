package app.layout;

/** A content element whose start and end HtmlPageSplitter's visitY5Start/visitY5End count as excluded depth. No file uses a member of it yet; its members come when the files that use them land. */
public class ContentElement {
}
