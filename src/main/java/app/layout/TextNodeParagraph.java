// Stand-in: a paragraph as a text node reads it (the document's default paragraph, TextNode5); gives a format with every flag off, so punctuation is not compressed.
package app.layout;

public final class TextNodeParagraph {
    public static final TextNodeParagraph NONE = new TextNodeParagraph();

    public TextParagraphFormat getParagraphFormat() {
        return new TextParagraphFormat();
    }
}
