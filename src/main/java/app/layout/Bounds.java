package app.layout;

import app.codec.IntRect;

/** Where a floating object is placed (Metrics.computeBounds, expandBounds): its rectangle. */
public final class Bounds {
    public final IntRect rect;

    public Bounds(int x, int y, int width, int height) {
        this.rect = new IntRect(x, y, width, height);
    }

    public int getBottom() {
        return this.rect.y + this.rect.height;
    }
}
