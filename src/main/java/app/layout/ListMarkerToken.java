package app.layout;

/**
 * A fenced code block of a markdown document (node type 20): MarkdownStyler keys its style on the
 * text after the opening fence (prefixText, e.g. "java" gives the style "FencedCode.java"; empty
 * when none).
 */
public abstract class ListMarkerToken extends InlineParagraph {
    public String prefixText = "";
}
