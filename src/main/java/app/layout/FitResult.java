package app.layout;

import app.codec.IntRect;
import app.codec.ShapeList;

// Result type of LineFitter.fit(position, spanCount, skipCount, origin, area), written from its caller SlotLineBreaker: the fitted line rectangles and the counts it reads.
public final class FitResult {
    public ShapeList<IntRect> lines = new ShapeList<>();
    public boolean forced;
    public int nextPosition;
    public int overflow;
    public int capacity;
}
