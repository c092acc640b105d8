// Stand-in: result type of ShapeFillProperties.getOptions(), written from its caller SeriesRenderer (isFilled, isRotated); no file gives which flags it reads.
package app.layout;

public final class ShapeFillOptions {
    // Stand-in: the flag is not given; false.
    public boolean isFilled() {
        return false;
    }

    // Stand-in: the flag is not given; false.
    public boolean isRotated() {
        return false;
    }

    // Stand-in: ShapeLayoutBuilder:1085 turns the options off on a preview clone; which flag they set no file shows, and isFilled does not keep one, so nothing is stored.
    public void setEnabled(boolean enabled) {
    }
}
