package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/**
 * A part of a chart page laid out in a frame of its own (a title): its drawing node, the layout
 * state it draws into and its bounds. ChartPlotter places each pending entry at the end of the
 * page - at its bounds, clamped to the page, when it has an anchor, else mapped from the plot's
 * source rectangle to its target - and adds its node when the node has children.
 */
public abstract class ShapeEntry {
    public DocumentSource node = new DocumentSource();
    public LayoutState state;
    public Rectangle bounds;

    public float getWidth() {
        return this.bounds.width;
    }

    public float getHeight() {
        return this.bounds.height;
    }

    public abstract Object getAnchor();

    public abstract void place(Rectangle source, Rectangle target);
}
