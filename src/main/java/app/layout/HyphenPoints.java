package app.layout;

/**
 * The hyphenation of one word (HyphenatedLineWrapper.hyphenateWord): the word and, per character
 * position, the dictionary's value there; an odd value marks a place the word may break.
 */
public final class HyphenPoints {
    public final String word;
    public final int[] points;

    public HyphenPoints(String word, int[] points) {
        this.word = word;
        this.points = points;
    }
}
