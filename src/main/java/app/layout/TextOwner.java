package app.layout;

/**
 * A node that owns a run of text; writers read the text straight from it (null when it has none).
 */
public class TextOwner {
    public String text;
}
