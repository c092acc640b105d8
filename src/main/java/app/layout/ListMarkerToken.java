package app.layout;

/**
 * A fenced code block of a markdown document (node type 20): MarkdownStyler keys its style on the
 * text after the opening fence (prefixText, e.g. "java" gives the style "FencedCode.java"; empty
 * when none).
 */
public abstract class ListMarkerToken extends InlineParagraph {
    public String prefixText = "";

    /** The lines without joinLines' end mark '\f': appendText keeps a code block's text as it is (types 19/20), where other paragraphs' text stops at the mark. */
    @Override
    public String joinLines() {
        String joined = super.joinLines();
        return joined.substring(0, joined.length() - 1);
    }
}
