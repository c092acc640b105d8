package app.codec;

/** One paragraph of text handed to the bidi reordering, which splits it into runs of one direction. */
public final class BidiParagraph {
    public final String text;

    public BidiParagraph(String text) {
        this.text = text;
    }
}
