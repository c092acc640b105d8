package app.layout;

import java.util.ArrayList;

/**
 * A DrawingML text paragraph (a:p): its properties (a:pPr) and its runs in order - text runs (a:r), line
 * breaks (a:br) and field runs (a:fld, TextItem).
 */
public final class TextParagraph implements Cloneable {
    public ArrayList<ContentItem> items = new ArrayList<>();
    /** The paragraph's properties (a:pPr), made empty on first use. */
    public ParagraphProperties properties;

    public TextParagraph() {
    }

    public ParagraphProperties getProperties() {
        if (this.properties == null) {
            this.properties = new ParagraphProperties();
        }
        return this.properties;
    }

    /** A copy whose items are copies too. */
    public TextParagraph copy() {
        TextParagraph result;
        try {
            result = (TextParagraph) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        if (this.properties != null) {
            result.properties = this.properties.copy();
        }
        result.items = new ArrayList<>(this.items.size());
        for (ContentItem item : this.items) {
            result.items.add(item.copy());
        }
        return result;
    }
}
