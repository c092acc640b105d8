package app.layout;

import java.util.ArrayList;

/**
 * A DrawingML text paragraph (a:p): its runs in order - text runs (a:r), line breaks (a:br) and
 * field runs (a:fld, TextItem).
 */
public final class TextParagraph implements Cloneable {
    public ArrayList<ContentItem> items = new ArrayList<>();

    public TextParagraph() {
    }

    /** A copy whose items are copies too. */
    public TextParagraph copy() {
        TextParagraph result;
        try {
            result = (TextParagraph) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        result.items = new ArrayList<>(this.items.size());
        for (ContentItem item : this.items) {
            result.items.add(item.copy());
        }
        return result;
    }
}
