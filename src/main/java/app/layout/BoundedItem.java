package app.layout;

import app.codec.Rectangle;

/** An item of a math layout that reports the rectangle it occupies. */
public interface BoundedItem {
    Rectangle getBounds();
}
