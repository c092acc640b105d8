package app.layout;

/**
 * The value at key 16 of a paragraph's property table; a copy of the paragraph owns a copy of it.
 */
public class FrameSpec implements Cloneable {
    public FrameSpec copy() {
        try {
            return (FrameSpec) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
