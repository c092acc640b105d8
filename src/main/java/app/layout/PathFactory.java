// Stand-in: builds the outline rings of a shape's or text block's path data within a rectangle (FrameCollector adds them as frames); it decodes nothing here (neutral results: an empty list).
package app.layout;

import app.codec.Rectangle;

public final class PathFactory {
    private PathFactory() {
    }

    /** The data is a shape's data object or a text block's bytes. */
    public static PathList create(Object data, Rectangle bounds) {
        return new PathList();
    }
}
