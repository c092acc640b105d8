package app.layout;

// The shared element readers of the table import: rowHandler reads a w:tc (TableElementParser's tc case). AnnotationParser's commentHandler is the CommentContentReader stand-in.
public final class ElementHandlers {
    /**
     * Reads the w:tc at the reader into a new cell (node type 7) appended to the current node, the row
     * (TableElementParser is handed the row's content while BodyReader holds the row current), entered and closed as
     * BodyReader enters and closes its table and row (pushState(7)), so the next cell goes to the row. A cell holds
     * what a body holds (paragraphs, tables, content controls, range marks: CellNode.canAcceptChild), so each child is
     * read by the section content handler that reads the body's children (ServiceLocator.recalcQueue, which
     * ElementReaders also takes for a comment's content). Stand-in in part: the tcPr is passed over (no file shows a
     * reader of a cell's properties), as BodyHandler passes over the pPr children it does not read.
     */
    public static ContentHandler rowHandler = context -> {
        context.enterNode(new CellNode(context.getDocument()));
        XmlReader reader = context.getReader();
        while (reader.nextChild("tc", 0)) {
            if (!"tcPr".equals(reader.getLocalName())) {
                ServiceLocator.recalcQueue.onStart(context);
            }
        }
        context.pushState(7);
    };
    public static CommentContentReader commentHandler = CommentContentReader.NONE;

    private ElementHandlers() {
    }
}
