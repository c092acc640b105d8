package app.layout;

/** A width and a height, as a frame's loaded content gives its natural size (ListCounter sizes a marker picture's frame to it). */
public final class FrameSize {
    public double width;
    public double height;

    public FrameSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    /** Sets both sides (PieLabelLayout sizes a text frame to its shape's scaled size). */
    public void set(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
