// Stand-in: the list label of a paragraph (its level, start number, label text and format, indent and position), which the list numbering work resolves; here it keeps what it is made with (neutral results: null, 0, false).
package app.layout;

/**
 * The list label information of a paragraph (ElementContext), read by ListItemRenderer (through
 * of) and TextBoxMetrics (made from the paragraph's two layouts and a list level, then resolve).
 */
public final class ListInfo {
    public final ElementContext owner;
    public final Layout first;
    public final Layout second;
    public final int level;

    public ListInfo(ElementContext owner, Layout first, Layout second, int level) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.level = level;
    }

    /** The list information of a paragraph. */
    public static ListInfo of(ElementContext owner) {
        return new ListInfo(owner, null, null, 0);
    }

    public void resolve() {
    }

    public LevelProperties getLevel() {
        return null;
    }

    public LevelProperties getLayoutInfo() {
        return null;
    }

    public Layout getFormat() {
        return null;
    }

    public LineFormat getLabelFormat() {
        return null;
    }

    public String getLabelText() {
        return null;
    }

    public String getText() {
        return null;
    }

    public int getStartNumber() {
        return 0;
    }

    public double getIndent() {
        return 0.0;
    }

    public double getStartPosition() {
        return 0.0;
    }

    public boolean isRightToLeft() {
        return false;
    }
}
