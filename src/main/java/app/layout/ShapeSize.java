package app.layout;

/**
 * The size settings of a page, cell or shape (the excluded NodeCursor, Shape and ParagraphWriter
 * read its width, margins and borders). A PropertyBag keeps one under key 9, and a bag's copy gets
 * its own duplicate.
 */
public class ShapeSize implements Cloneable {
    public ShapeSize duplicate() {
        try {
            return (ShapeSize) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
