package app.layout;

import app.codec.JsonFormattable;

/** A span DrawingWriter2.addRange turns into a level-0 numbered run: its start text and its length value. */
public final class WidthGap {
    public String start;
    public JsonFormattable length;
}
