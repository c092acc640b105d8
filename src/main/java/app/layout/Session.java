package app.layout;

import java.util.ArrayList;

/**
 * The rich text of a DrawingML text body (a txBody's or a chart rich text's a:p elements): its
 * paragraphs in order. A chart element's TextBlock holds one as its content (SeriesCollection builds
 * a data label's field paragraph into one; DataLabel refreshes the field runs in place).
 */
public final class Session implements Cloneable {
    public ArrayList<TextParagraph> paragraphs = new ArrayList<>();
    /** The text body's own properties (a:bodyPr and its style map); DataLabel clears them on a label's copy. */
    public PropertyContainer styles = new PropertyContainer();

    public Session() {
    }

    public ArrayList<TextParagraph> getParagraphs() {
        return this.paragraphs;
    }

    public PropertyContainer getProperties() {
        return this.styles;
    }

    /** A copy whose paragraphs, and their items, are copies too. */
    public Session copy() {
        Session result;
        try {
            result = (Session) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        result.paragraphs = new ArrayList<>(this.paragraphs.size());
        for (TextParagraph paragraph : this.paragraphs) {
            result.paragraphs.add(paragraph.copy());
        }
        return result;
    }
}
