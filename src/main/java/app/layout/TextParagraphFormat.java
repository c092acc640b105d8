// Result type of TextNode5.getParagraphFormat(), written from its callers in TextNode5: the paragraph's verticalText, autoSpace and compressPunctuation flags, read as fields.
package app.layout;

public class TextParagraphFormat {
    /** The paragraph's text runs vertically (TextNode5 rotates its characters). */
    public boolean verticalText;
    /** Space is added between scripts (TextNode5). */
    public boolean autoSpace;
    /** Punctuation is compressed (TextNode5, through the document's default paragraph). */
    public boolean compressPunctuation;
}
