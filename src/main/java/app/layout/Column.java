package app.layout;

/** A table column as SegmentPainter looks it up by a span's first column: its width and style, handed to the span's block. */
public class Column {
    public double width;
    public Object style;
}
