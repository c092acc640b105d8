package app.layout;

/**
 * A text of a diagram definition (a title or a description) in one language: the language tag
 * and the text, written as lang and val.
 */
public class ObjectShape {
    public String language;
    public String value;
}
