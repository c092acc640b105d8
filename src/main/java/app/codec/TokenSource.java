package app.codec;

/**
 * Splits a text into tokens (nextToken) by the glyph source each character takes (glyphAt). It
 * keeps its place in the text (pos, mark) and, for the last token, the glyph source that may give
 * it an alias (aliasBox, aliasEnabled) and a flag (flagged).
 */
public abstract class TokenSource {
    public String text;
    public int pos;
    public int mark;
    public FontInfo aliasBox;
    public boolean aliasEnabled;
    public boolean flagged;

    public TokenSource(String text) {
        this.text = text;
    }

    public boolean hasMore() {
        return pos < text.length();
    }

    public abstract FontInfo glyphAt(int index);
}
