package app.layout;

/**
 * A link from formatting to the element it refers to (a shape's frame style, key 790).
 */
public final class ElementLink {
    /** The element holding the alternate rendition (a paragraph or other node holding the shape, ShapeConverter's
     * paragraph or ContentParser's mc:Fallback copy); a ParentNode, typed Object as ParentNode is not yet in the build. */
    public Object target;
    /** The namespace prefix the mc:Choice it stands for requires (ContentParser.readAlternateContent). */
    public String requires;
}
