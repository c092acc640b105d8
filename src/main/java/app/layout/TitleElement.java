package app.layout;

/**
 * A title of a chart part; text is null when the title shows its default text.
 */
public class TitleElement implements Cloneable {
    public TextBlock text;

    /** A copy that shares no text with this title. */
    public TitleElement deepClone() {
        TitleElement copy;
        try {
            copy = (TitleElement) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.text != null) {
            copy.text = this.text.copy();
        }
        return copy;
    }
}
