package app.layout;

/**
 * A page's size: width and height, and both packed into one long with the width in the high 32
 * bits and the height in the low 32 (MetricsPage.getDefaultWidth takes the high half as the width).
 */
public class PageSize {
    public int width;
    public int height;

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public long toPacked() {
        return ((long) this.width << 32) | (this.height & 0xFFFFFFFFL);
    }
}
