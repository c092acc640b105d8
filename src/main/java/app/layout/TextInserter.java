package app.layout;

// Stand-in: inserts a text at a NodeCursor's insertion point (NodeCursor.insertText outside plain-text content controls); no caller shows more of its work than that, nor what the second argument is (neutral results: the text is passed through to the cursor's writeText as the content-control path does, which turns line breaks into paragraphs).
public final class TextInserter {
    public String text;
    public Object format;
    public NodeCursor cursor;

    public TextInserter(String text, Object format, NodeCursor cursor) {
        this.text = text;
        this.format = format;
        this.cursor = cursor;
    }

    public void insert() {
        this.cursor.writeText(this.text, false);
    }
}
