package app.layout;

public class LengthOrPercent {
    public static app.layout.LengthOrPercent DEFAULT;
    public static Object NONE;
    public Object amount;
    public Object minimum;
    public Object type;
    public Object unit;
    public Object value;
    public static Object fromPixels(int p0) { return null; }
    public static Object ofTwips(int p0) { return null; }
    public double getValue() { return 0d; }
    public boolean isFixed() { return false; }
    public boolean isPoints() { return false; }
}
