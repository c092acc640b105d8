package app.layout;

/**
 * A link from formatting to the element it refers to (a shape's frame style, key 790).
 */
public final class ElementLink {
    public ElementContext target;
    /** The namespace prefix the mc:Choice it stands for requires (ContentParser.readAlternateContent). */
    public String requires;
}
