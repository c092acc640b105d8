package app.layout;

/**
 * The width and height of an image (LabelUtil sizes a picture bullet's frame by them).
 */
public class ImageSize {
    public double width;
    public double height;

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }
}
