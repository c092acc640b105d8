package app.layout;

/**
 * One page of an HTML export split into pages: where it starts and ends (a node and an offset in
 * it) and its file and base names (see HtmlPageSplitter.setPageName).
 */
public final class PageInfo {
    public DocumentNode startNode;
    public int startOffset;
    public DocumentNode endNode;
    public int endOffset;
    public String fileName;
    public String name;
}
