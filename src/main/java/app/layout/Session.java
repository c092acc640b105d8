package app.layout;

import java.util.ArrayList;

/**
 * The rich text of a DrawingML text body (a txBody's or a chart rich text's a:p elements): its
 * paragraphs in order. A chart element's TextBlock holds one as its content (SeriesCollection builds
 * a data label's field paragraph into one; DataLabel refreshes the field runs in place).
 */
public final class Session implements Cloneable {
    public ArrayList<TextParagraph> paragraphs = new ArrayList<>();

    public Session() {
    }

    public ArrayList<TextParagraph> getParagraphs() {
        return this.paragraphs;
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
