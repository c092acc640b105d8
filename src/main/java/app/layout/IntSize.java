/*
 * Integer width and height value whose code is 2. The one-argument constructor leaves height at
 * zero.
 */
package app.layout;

public final class IntSize extends AbstractValue {
    public int width;
    public int height;

    public IntSize(int width) {
        this.width = width;
        this.height = 0;
    }

    public IntSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int getCode() {
        return 2;
    }
}
