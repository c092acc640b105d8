package app.layout;

/**
 * Holds four float margins, set by the constructor in left, top, right, bottom order, with a
 * getter for each. The fields are public.
 */
public final class Margins {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public Margins(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public float getLeft() {
        return this.left;
    }

    public float getTop() {
        return this.top;
    }

    public float getRight() {
        return this.right;
    }

    public float getBottom() {
        return this.bottom;
    }
}
