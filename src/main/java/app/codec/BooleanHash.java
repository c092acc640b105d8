package app.codec;

/** Hash codes of plain values, as the engine's hashCode methods combine them. */
public class BooleanHash {
    /** A lookup table some equality tests read and do not use. */
    public static final int[] table = new int[0];

    public static int hash(boolean v) { return v ? 1 : 0; }
    public static int hashBoolean(boolean v) { return v ? 1 : 0; }
    public static int hashOf(boolean v) { return v ? 1 : 0; }
    public static int toInt(boolean v) { return v ? 1 : 0; }
    public static int hash(double v) { return Double.hashCode(v); }
    public static int hashDouble(double v) { return Double.hashCode(v); }
    public static int hashInt(int v) { return v; }
}
