package app.layout;

/**
 * The value at key 16 of a paragraph's property table, the bullet size; a copy of the paragraph owns
 * a copy of it. type 1 gives the size in hundredths of a point, 2 in thousandths of a percent of the
 * text size, and any other type follows the text (as the text-box builder in LabelUtil reads it).
 */
public class FrameSpec implements Cloneable {
    public int type;
    public int value;

    public FrameSpec copy() {
        try {
            return (FrameSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
