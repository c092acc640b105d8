package app.layout;

/**
 * The end mark of a bookmark (node type 10), an inline document node found by the bookmark's name; BookmarkStart
 * (type 9) opens it.
 */
public class BookmarkEnd extends DocumentNode implements NamedNode {
    public String name;
    /** w:displacedByCustomXml: 0 next, 1 prev, 2 not given. */
    public int displacedByXml;

    public BookmarkEnd() {
    }

    public BookmarkEnd(BaseDocument document) {
        super(document);
    }

    public BookmarkEnd(BaseDocument document, String name) {
        super(document);
        this.name = name;
    }

    // Stand-in: a bookmark end known by its numeric id only (ElementReaders.readBookmarkEnd reads w:id, not a name); ends are found by name, and no file shows how an id gives the bookmark's name, so the end has none, as with BookmarkEnd(document).
    public BookmarkEnd(BaseDocument document, int id) {
        super(document);
    }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }

    /** The node after this one in document order (nextInOrder; BookmarkRange falls back to it). */
    public DocumentNode followingNode() { return nextInOrder(); }

    @Override
    public int getNodeType() { return 10; }

    @Override
    public boolean acceptVisitor(NodeVisitor visitor) { return DocumentNode.shouldContinue(visitor.visitBookmarkEnd(this)); }
}
