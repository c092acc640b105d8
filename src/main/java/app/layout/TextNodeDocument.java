// Stand-in: the document a text node belongs to, as TextNode5.isKinsokuSpacing reads it (its default paragraph); gives an empty default paragraph.
package app.layout;

public final class TextNodeDocument {
    public static final TextNodeDocument NONE = new TextNodeDocument();

    public TextNodeParagraph getDefaultParagraph() {
        return TextNodeParagraph.NONE;
    }
}
