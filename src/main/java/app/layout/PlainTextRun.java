package app.layout;

/**
 * A DrawingML text run (a:r) with its text (a:t); PropertyBag.addFieldRun puts a data label's
 * separator between its field runs as one.
 */
public final class PlainTextRun extends ContentItem implements Cloneable {
    public String text;

    public PlainTextRun(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public Object duplicate() {
        return copy();
    }

    @Override
    public ContentItem copy() {
        try {
            return (PlainTextRun) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
