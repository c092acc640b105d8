package app.layout;

/**
 * Formatting of a paragraph-level frame; its switches are bits of flags (e.g. 1024 Latin spacing,
 * 2048 digit spacing, 0x80000 no hyphenation). prepare readies the frame for a change (a frame shared
 * with others is made its own first), update then sets or clears the bits of a mask.
 */
public abstract class MathFrame {
    /** The shared line style with nothing set (no line); CellStyle.intern hands it out for equal styles. */
    public static final CellStyle DEFAULT = new CellStyle(null);

    public int flags;

    public abstract void prepare();

    public void update(boolean value, int mask) {
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
    }
}
