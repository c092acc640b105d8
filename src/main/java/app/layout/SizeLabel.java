package app.layout;

import app.codec.Rectangle;

// Stand-in: fits a rotated shape's bounds into its frame (ShapeRenderer); the fitting is not shown, so the bounds are passed through (neutral results: the input bounds).
public final class SizeLabel {
    private SizeLabel() {
    }

    public static Rectangle fitToBounds(Rectangle bounds, Rectangle frame, Shape shape) {
        return bounds;
    }
}
