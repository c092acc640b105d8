package app.layout;

/**
 * An editable-range (permission) start as the RTF writer writes it (LabelUtil.writeProtStart/writeProtEnd,
 * DrawingWriter2.buildColorTag): the editor's code, its name or its index, and the table columns the range
 * covers when it is a column range.
 */
public class TagEntry {
    /** The editor's code, written as two bytes. */
    public int code;
    /** The editor's name; when it has none, index stands for it. */
    public String name;
    public int index;
    /** The first column is the low 7 bits of this value. */
    public int foreground;
    /** Zero-based last column of a column range. */
    public int lastColumn;
    /** Whether the range covers table columns. */
    public boolean columnRange;

    public boolean isColumnRange() {
        return columnRange;
    }

    public int getLastColumn() {
        return lastColumn;
    }
}
