package app.layout;

public class ReaderContext {
    public static app.layout.ReaderContext EMPTY;
    public Object end;
    public Object endPos;
    public Object start;
    public Object startPos;
    public ReaderContext(app.layout.TextChunk p0, boolean p1, app.layout.TextChunk p2, boolean p3) {}
    public ReaderContext(app.layout.FormatState p0, boolean p1, app.layout.FormatState p2, boolean p3) {}
    public boolean isClosed() { return false; }
    public boolean isCollapsed() { return false; }
    public boolean isDetached() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isSkipped() { return false; }
    public Object prepare() { return null; }
}
