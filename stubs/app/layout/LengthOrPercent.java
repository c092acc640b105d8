package app.layout;

/**
 * Stand-in for the engine type LengthOrPercent: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 * The width itself is real: a unit type (0 none, 1 auto, 2 percent in fiftieths of a percent,
 * 3 twips) and a value, with the factories the readers use (LabelValue, one type with this, joined in).
 */
public class LengthOrPercent {
    /** No width given. */
    public static final app.layout.LengthOrPercent DEFAULT = new LengthOrPercent(0, 0);
    public Object format;
    public int minimum;
    public int type;
    public int value;
    public Object payload;
    public Object getPayload() { return payload; }
    public LengthOrPercent() { }
    /** A width of the given type (see isAuto/isPercent/isFixed) and value. */
    public LengthOrPercent(int type, int value) { this.type = type; this.value = value; }
    /** A width in CSS pixels (96 a inch), kept in twips. */
    public static LengthOrPercent fromPixels(double pixels) { return fromDistance(app.codec.GeometryUtil.pixelsToPoints(pixels)); }
    /** A width in twips (as absolute). */
    public static LengthOrPercent ofTwips(int p0) { return absolute(p0); }
    public Object getContainer() { return null; }
    /** The value in its unit: percent for type 2, points for type 3 (twips / 20), else as held. */
    public double getValue() { return type == 2 ? value / 50.0 : type == 3 ? value / 20.0 : value; }
    /** A width of the given unit type and no value yet. */
    public static LengthOrPercent fromCode(int type) { return new LengthOrPercent(type, 0); }
    /** A width in twips. */
    public static LengthOrPercent absolute(int twips) { return new LengthOrPercent(3, twips); }
    /** A width in percent (12.5 is kept as 625 fiftieths); NaN gives 0. */
    public static LengthOrPercent relative(double percent) { return new LengthOrPercent(2, Double.isNaN(percent) ? 0 : (int) Math.round(percent * 50)); }
    public static LengthOrPercent fromPercent(double percent) { return relative(percent); }
    /** A width in points, kept in twips (20 a point). */
    public static LengthOrPercent fromDistance(double points) { return absolute((int) Math.round(points * 20)); }
    public boolean isRelative() { return type == 2; }
    /** Type 1 is auto, 2 a percentage (fiftieths of a percent), 3 a fixed width (as WidthSpec's kinds). */
    public boolean isAuto() { return type == 1; }
    public boolean isPercent() { return type == 2; }
    public boolean isFixed() { return type == 3; }
    public boolean isPoints() { return false; }
}
