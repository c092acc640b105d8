package app.layout;

import app.codec.Rect2;

/** Where a floating object is placed (Metrics.computeBounds, expandBounds): its rectangle. */
public final class Bounds {
    public final Rect2 rect;

    public Bounds(int x, int y, int width, int height) {
        this.rect = new Rect2(x, y, width, height);
    }

    public int getBottom() {
        return this.rect.y + this.rect.height;
    }
}
