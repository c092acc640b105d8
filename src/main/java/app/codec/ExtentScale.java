package app.codec;

/** The factors a metafile's scaling record multiplies a window or viewport extent with: x by xNum / xDenom, y by yNum / yDenom. */
public final class ExtentScale {
    public final int xNum;
    public final int xDenom;
    public final int yNum;
    public final int yDenom;

    public ExtentScale(int xNum, int xDenom, int yNum, int yDenom) {
        this.xNum = xNum;
        this.xDenom = xDenom;
        this.yNum = yNum;
        this.yDenom = yDenom;
    }

    /** The packed extent scaled. */
    public long applyTo(long extent) {
        return GeometryUtil.pack(GeometryUtil.unpackX(extent) * xNum / xDenom, GeometryUtil.unpackY(extent) * yNum / yDenom);
    }
}
