package app.layout;

import app.codec.Rect2;
import app.codec.ShapeList;

// Result type of LineFitter.fit(position, spanCount, skipCount, origin, area), written from its caller SlotLineBreaker: the fitted line rectangles and the counts it reads.
public final class FitResult {
    public ShapeList<Rect2> lines = new ShapeList<>();
    public boolean forced;
    public int nextPosition;
    public int overflow;
    public int capacity;
}
