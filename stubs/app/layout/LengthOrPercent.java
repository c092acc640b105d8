package app.layout;

/**
 * Stand-in for the engine type LengthOrPercent (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class LengthOrPercent {
    public static app.layout.LengthOrPercent DEFAULT;
    public static Object NONE;
    public int amount;
    public Object format;
    public int minimum;
    public int type;
    public int unit;
    public int value;
    public Object payload;
    public Object getPayload() { return payload; }
    public LengthOrPercent() { }
    /** A width of the given type (see isAuto/isPercent/isFixed) and value. */
    public LengthOrPercent(int type, int value) { this.type = type; this.value = value; }
    public static Object fromPixels(int p0) { return null; }
    public static Object ofTwips(int p0) { return null; }
    public Object getContainer() { return null; }
    public double getValue() { return 0d; }
    /** Type 1 is auto, 2 a percentage (fiftieths of a percent), 3 a fixed width (as WidthSpec's kinds). */
    public boolean isAuto() { return type == 1; }
    public boolean isPercent() { return type == 2; }
    public boolean isFixed() { return type == 3; }
    public boolean isPoints() { return false; }
}
