package app.layout;

/**
 * How a paragraph format shifts a row that breaks after (BoxLayout): mode 0 leaves it, mode 1 takes
 * half the shift; offset is taken off the shift.
 */
public class ParagraphAlignment {
    public int mode;
    public int offset;
}
