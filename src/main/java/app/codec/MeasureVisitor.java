package app.codec;

// Stand-in: the visitor TextBlock walks a rendered tree with to measure its extents before shrinking it; it measures nothing here (neutral results: every extent and count stays as the caller reset it).
public final class MeasureVisitor {
    public float extentX;
    public float extentY;
    public float maxExtent;
    public int count;
    public int groupCount;
    public int depth;
    public boolean started;
}
