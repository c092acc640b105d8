package app.layout;

/** The end mark of a bookmark (node type 10), found by the bookmark's name. */
public class BookmarkEnd {
    public String name;
    /** w:displacedByCustomXml: 0 next, 1 prev, 2 not given. */
    public int displacedByXml;

    public void setName(String name) { this.name = name; }
}
