package app.layout;

/** The end mark of a bookmark (node type 10), found by the bookmark's name. */
public class BookmarkEnd implements NamedNode {
    public String name;
    /** w:displacedByCustomXml: 0 next, 1 prev, 2 not given. */
    public int displacedByXml;
    public Document3 document;

    public BookmarkEnd() {
    }

    public BookmarkEnd(Document3 document) {
        this.document = document;
    }

    public BookmarkEnd(Document3 document, String name) {
        this.document = document;
        this.name = name;
    }

    public String getName() { return this.name; }

    public void setName(String name) { this.name = name; }
}
