package app.codec;

/** One item of a formatted text (a character with its format). */
public interface TextItem {
    String getText();

    /** The item's character. */
    char getChar();
}
