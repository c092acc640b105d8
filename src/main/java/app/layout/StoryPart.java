package app.layout;

/**
 * One story of a binary word document as WordReadState.createPart reads it: its kind (the order
 * WordBinaryLoader asks for them: 0 main text, 1 footnotes, 2 headers, 3 comments, 4 endnotes, 5 text
 * boxes, 6 header text boxes), the character positions it covers and its characters as the piece
 * table gives them.
 */
public final class StoryPart {
    public final int kind;
    /** The first character position of the story; the stories follow each other in the order above. */
    public final int start;
    public final int length;
    public final String text;

    public StoryPart(int kind, int start, int length, String text) {
        this.kind = kind;
        this.start = start;
        this.length = length;
        this.text = text;
    }
}
