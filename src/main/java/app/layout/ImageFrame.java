package app.layout;

/** A shape's image frame as DrawingWriter2 checks it: an enabled frame with no source of its own lets kind-2 image data be used. */
public class ImageFrame {
    public boolean enabled;
    public Object source;

    public boolean isEnabled() {
        return enabled;
    }

    public Object getSource() {
        return source;
    }
}
