package app.layout;

import app.codec.JsonFormattable;

/**
 * The start of a moved-from or moved-to range, as LabelUtil.writeBookmarkFormField writes it to RTF: the range's
 * name, its column info (bit 15 set when present, first column in the low 7 bits, last in bits 8 to 14), and the
 * author and date of the move.
 */
public class MoveRangeStart {
    public String name;
    public int columnInfo;
    public String author;
    public JsonFormattable date;
}
