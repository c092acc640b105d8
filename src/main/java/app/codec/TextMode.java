/*
 * Describes a text mode by an integer kind, with an optional label and font request. INLINE and
 * BLOCK are shared instances of kinds 2 and 3.
 */
package app.codec;

public final class TextMode {
    public static final TextMode INLINE = new TextMode(2);
    public static final TextMode BLOCK = new TextMode(3);

    public final int kind;
    public String label = null;
    public FontRequest request = null;

    public TextMode(int kind) {
        this.kind = kind;
    }

    /**
     * True only for kinds 1 and 4, so the shared INLINE and BLOCK instances return false.
     */
    public final boolean isBlockLike() {
        return (this.kind == 1 || this.kind == 4);
    }


    /**
     * Pairs a requested font name and italic flag with its layout.
     */
    public static final class FontRequest {
        public final String fontName;
        public final boolean italic;

        public final Layout font;

        public FontRequest(String fontName, Layout font, boolean italic) {
            this.fontName = fontName;
            this.italic = italic;

            this.font = font;
        }
    }
}
