package app.codec;

/**
 * The four sides cut from a box: for a picture (TextBlock) the parts of the image cut away on each side
 * as fractions of its size (0.25 on the left cuts its left quarter); a float layout gives its text box
 * insets on the same four sides in points.
 */
public class Insets {
    public float left;
    public float top;
    public float right;
    public float bottom;

    /** True for no insets (none given, or all four sides 0). */
    public static boolean isZero(Insets insets) {
        return insets == null || insets.left == 0f && insets.top == 0f && insets.right == 0f && insets.bottom == 0f;
    }

    /** The part of the rectangle left when the sides, as fractions of its size, are cut away. */
    public Rectangle apply(Rectangle rect) {
        return new Rectangle(rect.x + rect.width * left, rect.y + rect.height * top,
                rect.width * (1f - left - right), rect.height * (1f - top - bottom));
    }
}
