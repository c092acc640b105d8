// Stand-in: reads a comment's content element into the cell properties' current node (AnnotationParser, before it attaches the comment node); the reading is not written here: the element is skipped whole, as the parser skips the children it does not read, so the comment is attached without content.
package app.layout;

public class CommentContentReader {
    public static final CommentContentReader NONE = new CommentContentReader();

    public void readContent(ReadContext context, CellProperties properties) {
        context.getReader().skipElement();
    }
}
