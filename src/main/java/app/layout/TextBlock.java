package app.layout;

/**
 * The text of a chart element (series name, title, label): kind 0 is literal text (text, with
 * rawText as given), other kinds take their text from elsewhere (a cell reference or rich text).
 */
public class TextBlock implements Cloneable {
    public int kind;
    public String text;
    public String rawText;
    public Object reference;
    /** The rich text of the block (SeriesCollection builds a data label's fields into one, as kind 1). */
    public Session content;

    public TextBlock() {
    }

    public TextBlock(String text) {
        this.text = text;
        this.rawText = text;
    }

    /** The shown text: the literal text, else the text kept as read (null when there is none). */
    public String getText() {
        return this.text != null ? this.text : this.rawText;
    }

    public TextBlock copy() {
        try {
            return (TextBlock) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy whose rich text is copied too (DataLabel edits the copy's runs). */
    public TextBlock getDeepCopy() {
        TextBlock result = copy();
        if (this.content != null) {
            result.content = this.content.copy();
        }
        return result;
    }

    // Stand-in: no file gives a text block's parent; with none, DataLabel:214 starts the label from empty shape properties.
    public TextBlockParent getParent() {
        return null;
    }
}
