/*
 * Builds a space run with a fixed width and height. copy() makes a new SizedBox with the same
 * sizes and extent, then calls copyStateTo on it.
 */
package app.layout;

public final class SizedBox extends SpaceRun {
    public int fixedWidth;
    public int fixedHeight;

    @Override
    public final Span2 copy() {
        SpaceRun sized = new SizedBox(this.fixedWidth, this.fixedHeight);
        sized.extent = this.extent;
        copyStateTo(sized);
        return sized;
    }

    public SizedBox(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
    }
}
