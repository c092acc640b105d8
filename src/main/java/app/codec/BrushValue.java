package app.codec;

public class BrushValue {
    public app.codec.Color2 color;
    public BrushValue(app.codec.Color2 p0) {}
    public BrushValue(java.lang.Object p0) {}
}
